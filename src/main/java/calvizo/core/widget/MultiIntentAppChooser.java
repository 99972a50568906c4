/*
 * Shows a dialog that lists the apps able to handle an intent and launches the one the user picks.
 * AppListDialogFragment reads several values from its arguments: the ResolveInfo list ("appinfo"),
 * a title id, a map from package name to Intent ("appintentinfo") and a request code. It fills the
 * list through DefaultAppListAdapter, which draws each app's icon and label. When the user taps an
 * app, a registered OnAppSelectedListener is notified if there is one; otherwise the fragment
 * starts the mapped intent aimed at the chosen activity. In both cases the dialog then dismisses
 * itself.
 */
package calvizo.core.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.HashMap;

import calvizo.core.R;

/**
 * [Feature]<br>
 *  When it launches an application by an intent, it displays an application list by which it
 * can process.<br>
 *  It supports using an icon to an application list item.<br>
 */
public class MultiIntentAppChooser {
	/**
	 * <p>Default application list adapter.</p>
	 *
	 */
	public static class DefaultAppListAdapter extends ArrayAdapter<ResolveInfo> {
		/**
		 * Constructor
		 * @param activity Parent activity
		 * @param info Application information
		 */
		public DefaultAppListAdapter(FragmentActivity activity, ArrayList<ResolveInfo> info) {
			// The resource id passed here is never used for rows, because getView below inflates
			// its own layout.
			super(activity, -1, info);
			// The inflater and the icon size are fetched once here and reused for every row.
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// Icons are sized to the platform's app_icon_size dimension, which getView applies to
			// both width and height.
			iconSize = activity.getResources().getDimensionPixelSize(android.R.dimen.app_icon_size);
		}

		/*
		 * (non-Javadoc)
		 * @see android.widget.ArrayAdapter#getView(int, android.view.View, android.view.ViewGroup)
		 */
		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Only a freshly inflated row is set up and given a ViewHolder. A recycled row already
			// carries its holder as a tag, so the findViewById lookups and layout setup are
			// skipped.
			if (convertView == null) {
				convertView = inflater.inflate(android.R.layout.activity_list_item, null);

				holder = new ViewHolder();
				holder.icon = (ImageView) convertView.findViewById(android.R.id.icon);
				holder.label = (TextView) convertView.findViewById(android.R.id.text1);

				// setPadding takes raw pixels, so 20 means 20 px on every screen density.
				convertView.setPadding(20, 20, 20, 20);
				holder.icon.setLayoutParams(new LinearLayout.LayoutParams(iconSize, iconSize));
				// The label fills the row height and centers its text vertically, so it lines up
				// with the icon.
				holder.label.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.MATCH_PARENT));
				holder.label.setGravity(Gravity.CENTER_VERTICAL);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Icon and label are loaded from the package manager on every bind, recycled rows
			// included, so each row shows the item at its current position.
			ResolveInfo info = getItem(position);
			holder.icon.setImageDrawable(info.loadIcon(getContext().getPackageManager()));
			holder.label.setText(info.loadLabel(getContext().getPackageManager()));

			return convertView;
		}

		/**
		 * Layout holder.
		 */
		public static class ViewHolder {
			/** Icon */
			public ImageView icon;
			/** Label */
			public TextView label;
		}
		/** Layout inflater */
		public final LayoutInflater inflater;
		/** Icon size */
		public final int iconSize;
	}

	/**
	 * <p>Dialog.</p>
	 *
	 */
	public static class AppListDialogFragment extends DialogFragment
	implements DialogInterface.OnClickListener, AdapterView.OnItemClickListener {
		/*
		 * (non-Javadoc)
		 * @see androidx.fragment.app.DialogFragment#onCreateDialog(android.os.Bundle)
		 */
		@Override
		public final Dialog onCreateDialog(Bundle savedInstanceState) {
			Dialog dialog;

			final FragmentActivity activity = this.getActivity();

			// Whether it implements the listener
			if (getTargetFragment() instanceof OnAppSelectedListener) {
				// The target fragment takes priority over the activity as listener. If neither
				// implements the interface, the listener stays null and a tap launches the app
				// directly.
				this.listener = (OnAppSelectedListener) getTargetFragment();
			} else if (activity instanceof OnAppSelectedListener) {
				this.listener = (OnAppSelectedListener) activity;
			}

			Bundle bundle = this.getArguments();
			final ArrayList<ResolveInfo> appInfoList;

			AlertDialog.Builder builder = new AlertDialog.Builder(activity);

			// Whether the bundle object is acquired
			if (bundle != null) {
				appInfoList = bundle.getParcelableArrayList("appinfo");

				int titleId = bundle.getInt("titleid");
				// A title id of -1 selects the default question title; any other value is used as
				// a string resource id.
				if (-1 == titleId) {
					builder.setTitle(R.string.which_application);
				} else {
					builder.setTitle(titleId);
				}
			} else {
				// With no arguments there is no list, so the dialog shows only the no-applications
				// message and Cancel.
				appInfoList = null;
			}

			if (appInfoList == null) {
				builder.setMessage(R.string.no_applications);
			} else {
				// The builder gets a null click listener because item taps are handled by
				// onItemClick, which is attached to the list view after the dialog is created.
				builder.setAdapter(new DefaultAppListAdapter(activity, appInfoList), null);
			}
			// Cancel routes to onClick, which dismisses the fragment.
			builder.setNegativeButton(android.R.string.cancel, this);
			dialog = builder.create();

			// The list view has items only when an adapter was set, so the item listener is
			// attached only in that case.
			if (appInfoList != null) {
				((AlertDialog) dialog).getListView().setOnItemClickListener(this);
			}

			return dialog;
		}
		/*
		 * (non-Javadoc)
		 * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
		 */
		@Override
		public final void onClick(DialogInterface dialog, int which) {
			switch (which) {
			case DialogInterface.BUTTON_NEGATIVE:
				this.dismiss();
				break;
			}
		}
		/*
		 * (non-Javadoc)
		 * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
		 */
		@Override
		public final void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The adapter is the DefaultAppListAdapter set in onCreateDialog, so the position maps
			// straight to the tapped ResolveInfo.
			DefaultAppListAdapter adapter = (DefaultAppListAdapter) parent.getAdapter();
			ResolveInfo info = adapter.getItem(position);

			Bundle bundle = this.getArguments();
			@SuppressWarnings("unchecked")
			HashMap<String, Intent> appMap = (HashMap<String, Intent>) bundle
				.getSerializable("appintentinfo");
			// The map is keyed by package name, so two activities from the same package share one
			// intent.
			Intent intent = appMap.get(info.activityInfo.packageName);

			int requestCode = bundle.getInt("requestcode");

			// When a listener is set, the intent is not launched here, and the listener is told
			// only that a choice was made, not which one.
			if (this.listener != null) {
				this.listener.onAppSelected();
			} else {
				ActivityInfo activityInfo = info.activityInfo;
				// Setting the class name makes the intent explicit, so it targets exactly the
				// chosen activity.
				intent.setClassName(activityInfo.packageName, activityInfo.name);
				// A negative request code, such as -1, starts the activity with no result. A code
				// of zero or above, such as 5, starts it for a result returned with code 5.
				if (requestCode < 0) {
					this.getActivity().startActivity(intent);
				} else {
					this.getActivity().startActivityForResult(intent, requestCode);
				}
			}

			// The dialog closes after every tap, whether the listener was notified or the app was
			// launched.
			this.dismiss();
		}

		/** Application selected listener */
		public OnAppSelectedListener listener;
	}

	/**
	 * <p>Listener of selecting application.</p>
	 *
	 */
	public interface OnAppSelectedListener {
		void onAppSelected();
	}
}
