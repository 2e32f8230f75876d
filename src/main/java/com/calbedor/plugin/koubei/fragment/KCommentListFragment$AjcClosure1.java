/*
 * AspectJ around-closure for KCommentListFragment.onCreateView. It keeps the array passed to its
 * constructor and, when run, casts its five slots back to fragment, inflater, container, bundle
 * and join point to call the original body.
 */
package com.calbedor.plugin.koubei.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class KCommentListFragment$AjcClosure1 extends AroundClosure {
    public KCommentListFragment$AjcClosure1(Object[] args){
        super(args);
    }
    public Object run(Object[] args) {
        Object[] state = this.state;
        return KCommentListFragment.onCreateView_aroundBody0((KCommentListFragment)state[0],(LayoutInflater)state[1],(ViewGroup)state[2],(Bundle)state[3],(JoinPoint)state[4]);
    }
}
