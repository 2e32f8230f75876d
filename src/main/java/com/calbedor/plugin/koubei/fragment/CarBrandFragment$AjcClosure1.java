/*
 * Wraps the arguments of CarBrandFragment's onCreateView in an AspectJ AroundClosure, so the
 * around advice can run the real view-creation body when it chooses.
 */
package com.calbedor.plugin.koubei.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CarBrandFragment$AjcClosure1 extends AroundClosure { public CarBrandFragment$AjcClosure1(Object[] args) { super(args); }

	@Override
	public Object run(Object[] args) {
		// The slot order is fixed: fragment, inflater, container, Bundle, join point. An array
		// built in a different order makes these casts throw ClassCastException.
		Object[] state = (Object[])this.state;
		CarBrandFragment ajc$this = (CarBrandFragment)state[0];
		LayoutInflater inflater = (LayoutInflater)state[1];
		ViewGroup container = (ViewGroup)state[2];
		Bundle savedInstanceState = (Bundle)state[3];
		JoinPoint ajc$thisJoinPoint = (JoinPoint)state[4];
		return CarBrandFragment.onCreateView_aroundBody0(ajc$this, inflater, container, savedInstanceState, ajc$thisJoinPoint);
	}

}
