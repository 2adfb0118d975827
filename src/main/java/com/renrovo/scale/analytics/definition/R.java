package com.renrovo.scale.analytics.definition;

public final class R
{
	private R()
	{
	}
}
