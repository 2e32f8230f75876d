package com.calbedor.plugin.koubei.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure that runs the real onCreateView body. The state array is packed by the
 * fragment's onCreateView (AbsCommentListFragment, KQAVideoPublishCompleteFragment or
 * PublishedKoubeiListFragment) in the order fragment, inflater, container, savedInstanceState,
 * join point; run dispatches on the fragment's type.
 */
public class OnCreateViewClosure extends AroundClosure {
  public OnCreateViewClosure(Object[] state) {
    super(state);
  }

  /**
   * The args parameter is ignored and only the captured state is used, so the state indices must
   * stay in step with that packing order.
   */
  public java.lang.Object run(Object[] args) {
    Object[] state = this.state;
    LayoutInflater inflater = (LayoutInflater) state[1];
    ViewGroup container = (ViewGroup) state[2];
    Bundle savedInstanceState = (Bundle) state[3];
    JoinPoint joinPoint = (JoinPoint) state[4];

    View result;
    if (state[0] instanceof KQAVideoPublishCompleteFragment) {
      result = KQAVideoPublishCompleteFragment.createViewBody((KQAVideoPublishCompleteFragment) state[0], inflater, container, savedInstanceState, joinPoint);
    } else if (state[0] instanceof PublishedKoubeiListFragment) {
      result = PublishedKoubeiListFragment.onCreateViewBody((PublishedKoubeiListFragment) state[0], inflater, container, savedInstanceState, joinPoint);
    } else {
      result = AbsCommentListFragment.createViewBody((AbsCommentListFragment) state[0], inflater, container, savedInstanceState, joinPoint);
    }

    return result;
  }
}
