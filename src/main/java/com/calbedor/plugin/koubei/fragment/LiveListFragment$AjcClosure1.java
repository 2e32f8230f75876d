/*
 * Wraps the body of LiveListFragment.onCreateView as an AspectJ around closure: run unpacks the
 * five-element state array (fragment, inflater, container, saved state, join point) and passes it
 * to onCreateView_aroundBody0, returning that view.
 */
package com.calbedor.plugin.koubei.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LiveListFragment$AjcClosure1 extends AroundClosure {
    public LiveListFragment$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        return LiveListFragment.onCreateView_aroundBody0((LiveListFragment) state[0], (LayoutInflater) state[1], (ViewGroup) state[2], (Bundle) state[3], (JoinPoint) state[4]);
    }
}
