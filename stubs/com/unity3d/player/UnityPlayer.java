package com.unity3d.player;

// Stand-in for the Unity engine's player view: the engine is not built here,
// messages to the C# scripts are printed and logged instead.

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {

	public UnityPlayer(Context context) {
		super(context);
	}

	public static void UnitySendMessage(String gameObject, String method, String message) {
		String text = "UnitySendMessage " + gameObject + "." + method + "(" + message + ")";
		System.out.println(text);
		Log.i("Unity", text);
	}

	// no engine loop to stop or restart
	public void pause() {
		Log.i("Unity", "pause");
	}

	public void resume() {
		Log.i("Unity", "resume");
	}

	public void quit() {
		Log.i("Unity", "quit");
	}
}
