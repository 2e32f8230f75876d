/*
 * Wraps the arguments of ChatHistoryFragment's onCreateView in an AspectJ AroundClosure, so the
 * around advice can run the real view-creation body when it chooses.
 */
package com.calbedor.plugin.koubei.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChatHistoryFragment$AjcClosure1 extends AroundClosure { public ChatHistoryFragment$AjcClosure1(Object[] args) { super(args); }

	@Override
	public Object run(Object[] args) {
		// The slot order must match the array built in ChatHistoryFragment.onCreateView: fragment,
		// inflater, container, Bundle, join point.
		Object[] state = (Object[])this.state;
		ChatHistoryFragment ajc$this = (ChatHistoryFragment)state[0];
		LayoutInflater inflater = (LayoutInflater)state[1];
		ViewGroup container = (ViewGroup)state[2];
		Bundle savedInstanceState = (Bundle)state[3];
		JoinPoint ajc$thisJoinPoint = (JoinPoint)state[4];
		return ChatHistoryFragment.onCreateView_aroundBody0(ajc$this, inflater, container, savedInstanceState, ajc$thisJoinPoint);
	}

}
