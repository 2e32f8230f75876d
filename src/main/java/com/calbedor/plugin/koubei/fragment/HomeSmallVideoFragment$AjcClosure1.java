/*
 * Holds the arguments of HomeSmallVideoFragment's view creation so that around advice can run it
 * later. The constructor stores the state array, and run unpacks its five slots to call
 * createRootView.
 */
package com.calbedor.plugin.koubei.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HomeSmallVideoFragment$AjcClosure1 extends AroundClosure {
    public HomeSmallVideoFragment$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        return HomeSmallVideoFragment.createRootView((HomeSmallVideoFragment) state[0], (LayoutInflater) state[1], (ViewGroup) state[2], (Bundle) state[3], (JoinPoint) state[4]);
    }
}
