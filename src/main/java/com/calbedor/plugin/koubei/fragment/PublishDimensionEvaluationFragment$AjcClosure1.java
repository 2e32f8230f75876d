/*
 * Wraps the fragment, inflater, container, saved state and join point of one onCreateView call as
 * AspectJ around-closure state. run casts the five slots back in that order and returns
 * PublishDimensionEvaluationFragment.onCreateView_aroundBody0's view.
 */
package com.calbedor.plugin.koubei.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PublishDimensionEvaluationFragment$AjcClosure1 extends AroundClosure {
  public PublishDimensionEvaluationFragment$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] possibleState) {
    Object[] state = super.state;
    return PublishDimensionEvaluationFragment.onCreateView_aroundBody0((PublishDimensionEvaluationFragment) state[0], (LayoutInflater) state[1], (ViewGroup) state[2], (Bundle) state[3], (JoinPoint) state[4]);
  }
}
