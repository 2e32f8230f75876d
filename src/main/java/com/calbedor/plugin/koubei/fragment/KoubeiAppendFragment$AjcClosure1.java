/*
 * Holds the arguments of an intercepted KoubeiAppendFragment onCreateView call. When run, it
 * unpacks fragment, inflater, container, bundle and join point from the state array by position
 * and passes them to onCreateView_aroundBody0.
 */
package com.calbedor.plugin.koubei.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class KoubeiAppendFragment$AjcClosure1 extends AroundClosure {
	public KoubeiAppendFragment$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		// The casts depend on the state array keeping that order.
		Object[] state = super.state;
		return KoubeiAppendFragment
				.onCreateView_aroundBody0(
						(KoubeiAppendFragment) state[0],
						(LayoutInflater) state[1],
						(ViewGroup) state[2],
						(Bundle) state[3],
						(JoinPoint) state[4]);
	}
}
