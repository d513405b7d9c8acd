/*
 * Kotlin no-argument callback that refreshes the DetailFragment's purchase UI when invoked and
 * returns Unit, as Function0 requires.
 */
package cz.o2.domobilu.fragments;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DetailLoadedCallback implements Function0<Unit>
{

	public final DetailFragment fragment;

	public DetailLoadedCallback(DetailFragment detailFragment)
	{
		this.fragment = detailFragment;
	}

	@Override
	public final Unit invoke()
	{
		this.fragment.updatePurchaseUi();
		return Unit.INSTANCE;
	}
}
