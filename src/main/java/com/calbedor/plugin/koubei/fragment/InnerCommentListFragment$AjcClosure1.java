/*
 * Carries the fragment, inflater, container, saved state and join point, in that order, so the
 * injector's around advice can run InnerCommentListFragment's view creation later through run().
 */
package com.calbedor.plugin.koubei.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InnerCommentListFragment$AjcClosure1
        extends AroundClosure {
    public InnerCommentListFragment$AjcClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The indexes must match the array built in onCreateView; run ignores its own args.
        return InnerCommentListFragment.onCreateView_aroundBody0((InnerCommentListFragment) state[0], (LayoutInflater) state[1], (ViewGroup) state[2], (Bundle) state[3], (JoinPoint) state[4]);
    }
}
