/*
 * Wraps a KoubeiNewPublishStepTwoFragment onCreateView call as an AspectJ around-closure. Its
 * state array must hold, in this order, the fragment, inflater, container, bundle and join point,
 * which run casts and forwards to onCreateView_aroundBody0.
 */
package com.calbedor.plugin.koubei.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class KoubeiNewPublishStepTwoFragment$AjcClosure1 extends AroundClosure {
    public KoubeiNewPublishStepTwoFragment$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        return KoubeiNewPublishStepTwoFragment.onCreateView_aroundBody0((KoubeiNewPublishStepTwoFragment) state[0],
                (LayoutInflater) state[1],
                (ViewGroup) state[2],
                (Bundle) state[3],
                (JoinPoint) state[4]);
    }
}
