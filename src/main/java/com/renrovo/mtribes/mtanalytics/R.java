package com.renrovo.mtribes.mtanalytics;

public final class R
{
	private R()
	{
	}
}
