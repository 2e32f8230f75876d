/*
 * AspectJ around-closure that replays the fragment's original onCreateView body with the arguments
 * saved at construction.
 */
package com.calbedor.plugin.koubei.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class V1V2VerifiedOwnerFragment$AjcClosure1 extends AroundClosure {
    public V1V2VerifiedOwnerFragment$AjcClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] state) {
        // Uses the array given to the constructor, not the parameter; the slot order must match
        // what onCreateView packs.
        Object[] args = this.state;
        return V1V2VerifiedOwnerFragment.onCreateView_aroundBody0((V1V2VerifiedOwnerFragment) args[0],
                (LayoutInflater) args[1], (ViewGroup) args[2], (Bundle) args[3], (JoinPoint) args[4]);
    }

}
