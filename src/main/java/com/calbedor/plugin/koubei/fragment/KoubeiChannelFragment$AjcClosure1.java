/*
 * Holds the arguments of a KoubeiChannelFragment onCreateView call as an AspectJ around-closure.
 * When run is called, the stored state is cast back in order (fragment, inflater, container,
 * bundle, join point) and passed to onCreateView_aroundBody0.
 */
package com.calbedor.plugin.koubei.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class KoubeiChannelFragment$AjcClosure1 extends AroundClosure {
    public KoubeiChannelFragment$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        return KoubeiChannelFragment.onCreateView_aroundBody0((KoubeiChannelFragment) state[0],
                (LayoutInflater) state[1],
                (ViewGroup) state[2],
                (Bundle) state[3],
                (JoinPoint) state[4]);
    }
}
