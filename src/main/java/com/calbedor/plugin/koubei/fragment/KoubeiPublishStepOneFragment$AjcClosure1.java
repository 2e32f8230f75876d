/*
 * Holds the saved arguments of KoubeiPublishStepOneFragment.onCreateView so that the AspectJ
 * around advice can run the real view-building body by calling run on this closure.
 */
package com.calbedor.plugin.koubei.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class KoubeiPublishStepOneFragment$AjcClosure1 extends AroundClosure {
    public KoubeiPublishStepOneFragment$AjcClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] state) {
        Object[] state2 = this.state;
        // The slots are cast in a fixed order: fragment, inflater, container, bundle, join point;
        // an array filled in any other order fails with a ClassCastException.
        return KoubeiPublishStepOneFragment.onCreateView_aroundBody0((KoubeiPublishStepOneFragment)state2[0],(LayoutInflater)state2[1],(ViewGroup)state2[2],(Bundle)state2[3],(JoinPoint)state2[4]);
    }
}
