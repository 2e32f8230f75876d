/*
 * Carries the fragment, inflater, container, saved state and join point, in that order, so the
 * around advice can later run HomeVideoFragment's view-creation body through run().
 */
package com.calbedor.plugin.koubei.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HomeVideoFragment$AjcClosure1
        extends AroundClosure {
    public HomeVideoFragment$AjcClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The indexes must match the array order built in onCreateView, and the args passed to run
        // are not used.
        return HomeVideoFragment.onCreateView_aroundBody0((HomeVideoFragment) state[0], (LayoutInflater) state[1], (ViewGroup) state[2], (Bundle) state[3], (JoinPoint) state[4]);
    }
}
