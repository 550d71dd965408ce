package com.cyderio.bscsjz.vivo;

public final class R
{
	public static final class mipmap
	{
		public static final int app_icon = 0x7f010000;
		public static final int app_icon_round = 0x7f010001;
	}

	public static final class string
	{
		public static final int app_name = 0x7f020000;
	}
}
