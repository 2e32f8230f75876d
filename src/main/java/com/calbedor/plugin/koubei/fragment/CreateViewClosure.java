/*
 * Wraps a SearchFragment view-building call as an AspectJ around closure, so advice can proceed
 * into SearchFragment.createView using the arguments captured in state.
 */
package com.calbedor.plugin.koubei.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

//this is for AOP
public class CreateViewClosure extends AroundClosure {
    public CreateViewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state slots follow the order the fragment packs them: fragment, inflater, container,
        // saved state, join point.
        return SearchFragment.createView(((SearchFragment) state[0]), ((LayoutInflater) state[1]), ((ViewGroup) state[2]), ((Bundle) state[3]), ((JoinPoint) state[4]));
    }
}
