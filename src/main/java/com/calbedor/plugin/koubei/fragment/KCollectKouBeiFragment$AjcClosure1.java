/*
 * AspectJ around-closure that replays a saved onCreateView call of KCollectKouBeiFragment. run
 * ignores its argument and unpacks the state captured at construction (fragment, inflater,
 * container, bundle, join point) into onCreateView_aroundBody0.
 */
package com.calbedor.plugin.koubei.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class KCollectKouBeiFragment$AjcClosure1 extends AroundClosure {
    public KCollectKouBeiFragment$AjcClosure1(Object[] args){
        super(args);
    }
    public Object run(Object[] args) {
        Object[] state = this.state;
        return KCollectKouBeiFragment.onCreateView_aroundBody0((KCollectKouBeiFragment)state[0],(LayoutInflater)state[1],(ViewGroup)state[2],(Bundle)state[3],(JoinPoint)state[4]);
        }
}
