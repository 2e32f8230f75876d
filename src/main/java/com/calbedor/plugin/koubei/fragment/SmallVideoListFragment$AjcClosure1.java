/*
 * Packs the arguments of one onCreateView call as an AspectJ around closure. When AHUIInjector's
 * advice proceeds, run ignores its own argument, unpacks the five saved values and calls
 * onCreateView_aroundBody0 to build the view.
 */
package com.calbedor.plugin.koubei.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SmallVideoListFragment$AjcClosure1 extends AroundClosure {
    public SmallVideoListFragment$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        return SmallVideoListFragment.onCreateView_aroundBody0((SmallVideoListFragment) state[0], (LayoutInflater) state[1], (ViewGroup) state[2], (Bundle) state[3], (JoinPoint) state[4]);
    }
}
