/*
 * Holds the saved arguments of KoubeiIntellListFragment.onCreateView so that the AspectJ around
 * advice can run the real view-building body by calling run on this closure.
 */
package com.calbedor.plugin.koubei.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class KoubeiIntellListFragment$AjcClosure1 extends AroundClosure {
    public KoubeiIntellListFragment$AjcClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] state) {
        Object[] state2 = this.state;
        // The slots are cast in the order onCreateView fills them: fragment, inflater, container,
        // bundle, join point; any other order fails with a ClassCastException.
        return KoubeiIntellListFragment.onCreateView_aroundBody0((KoubeiIntellListFragment)state2[0],(LayoutInflater)state2[1],(ViewGroup)state2[2],(Bundle)state2[3],(JoinPoint)state2[4]);
    }
}
