package com.renrovo.scale.analytics.firebase;

public final class R
{
	private R()
	{
	}
}
