// Stand-in for the host app's card holder accessor.
package com.calbedor.mainlib.business.cardbox.nonoperate;

public interface ICardViewHolder_V2<T> {
	T getViewHolder();
}
