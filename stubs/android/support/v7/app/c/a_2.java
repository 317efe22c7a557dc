/*
 * The positive and negative buttons get the system OK and Cancel labels, and each setter returns
 * this.
 */
package android.support.v7.app.c;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Stand-in for an obfuscated dialog builder of a library that no package serves. It hands on to
 * the framework's AlertDialog.Builder.
 */
public class a_2 {
	private final AlertDialog.Builder builder;

	public a_2(Context context) {
		builder = new AlertDialog.Builder(context);
	}

	/** Sets the message. */
	public a_2 b(CharSequence message) {
		builder.setMessage(message);
		return this;
	}

	/** Sets the positive button's listener. */
	public a_2 a(DialogInterface.OnClickListener listener) {
		builder.setPositiveButton(android.R.string.ok, listener);
		return this;
	}

	/** Sets the negative button's listener. */
	public a_2 b(DialogInterface.OnClickListener listener) {
		builder.setNegativeButton(android.R.string.cancel, listener);
		return this;
	}

	/** Creates the dialog. */
	public Dialog d() {
		return builder.create();
	}
}
