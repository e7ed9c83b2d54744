/*
 * Shows a dialog listing packages and reports the user's choice. newInstance packs the candidates
 * into the fragment arguments as a Parcelable array; onCreate unpacks them into the list that
 * PackageAdapter reads, and onCreateDialog binds that adapter into an AlertDialog. Tapping a row
 * hands that PackageInfo to the listener, while the Cancel button or cancelling the dialog hands
 * it null, so setListener must be called before the dialog is shown.
 */
package app.packages;

import resources.ViewIds;
import resources.LayoutIds;
import resources.AppStrings;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import theme.ThemeIds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A {@link DialogFragment} implementation that prompts the user to select a package from a
 * list of packages.
 */
public class PackageListDialogFragment extends DialogFragment
{
	/**
	 * A listener for when a package was selected from the dialog.
	 * 
	 */
	public static interface OnPackageSelectedListener
	{
		/**
		 * Called when a package was selected.
		 * <p>
		 * @param info The package that was selected, or {@code null} if none
		 *              was selected or if the dialog was canceled.
		 */
		public void onPackageSelected(PackageInfo info);
	}
	
	private OnPackageSelectedListener listener;
	
	private List packages;
	
	private PackageAdapter adapter;
	
	public static PackageListDialogFragment newInstance(List candidates)
	{
		final PackageListDialogFragment frag = new PackageListDialogFragment();
		
		final Bundle args = new Bundle();
		// The list is copied into a PackageInfo array so it can be stored as Parcelables; a
		// non-PackageInfo element throws ArrayStoreException here.
		args.putParcelableArray("packages", (Parcelable[]) candidates.toArray(new PackageInfo[0]));
		
		frag.setArguments(args);
		return frag;
	}
	
	@Override
	public void onCancel(DialogInterface di)
	{
		super.onCancel(di);
		this.listener.onPackageSelected(null);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Bundle args = super.getArguments();
		
		// Without the packages argument this returns before the list, adapter and dialog style are
		// set.
		if(args == null || args.getParcelableArray("packages")==null) return;
		
		// Each stored Parcelable is cast back to PackageInfo, rebuilding the list in its original
		// order.
		List<Parcelable> parcelables = Arrays.asList(args.getParcelableArray("packages"));
		this.packages = new ArrayList();
		for (Parcelable p : parcelables)
			this.packages.add((PackageInfo) p);
		
		adapter = new PackageAdapter();
		
		// Setting the style here, before onCreateDialog runs, makes getTheme there return the
		// dialog theme.
		this.setStyle(DialogFragment.STYLE_NO_TITLE, ThemeIds.dialogTheme);
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		return new AlertDialog.Builder(getActivity(), super.getTheme()).setNegativeButton(
			android.R.string.cancel, new DialogInterface.OnClickListener()
			{
				
				public void onClick(DialogInterface di, int which)
				{
					// Routed through onCancel so the Cancel button also reports null to the
					// listener.
					PackageListDialogFragment.this.onCancel(di);
				}
				
			}).setAdapter(adapter,
			new DialogInterface.OnClickListener()
			{
				
				@Override
				public void onClick(DialogInterface di, int which)
				{
					// which is the row position, and rows map one to one onto packages since the
					// adapter reads the same list.
					PackageListDialogFragment.this.listener
							.onPackageSelected((PackageInfo) packages.get(which));
				}
				
			}).setTitle(AppStrings.packageListTitle).create();
	}
	
	@Override
	public void onDetach()
	{
		super.onDetach();
		// Dropped so the fragment keeps no reference to the old host after detaching.
		this.listener = null;
	}
	
	/**
	 * Sets the target listener for when the selection process completes or is
	 * canceled and dismissed.
	 * <p>
	 * @param listener The target listener to set.
	 */
	public void setListener(OnPackageSelectedListener listener)
	{
		this.listener = listener;
	}
	
	private class PackageAdapter extends BaseAdapter
	{
		
		public int getCount()
		{
			return packages.size();
		}
		
		public Object getItem(int position)
		{
			return packages.get(position);
		}
		
		public long getItemId(int position)
		{
			return position;
		}
		
		public View getView(int position, View convertView, ViewGroup parent)
		{
			LinearLayout view = (LinearLayout) convertView;
			// A recycled row is reused as is; otherwise the item layout is inflated without
			// attaching, as the list adds it itself.
			if (convertView == null)
			{
				final LayoutInflater inflater = (LayoutInflater) parent.getContext()
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view = (LinearLayout) inflater.inflate(LayoutIds.itemLayoutId, parent, false);
			}
			
			ImageView iconView = (ImageView) view.findViewById(ViewIds.packageIcon);
			TextView nameView = (TextView) view.findViewById(ViewIds.packageLabel);
			
			PackageInfo info = (PackageInfo) getItem(position);
			// Icon and label are loaded through the host activity's PackageManager on every bind.
			PackageManager pm = PackageListDialogFragment.this.getActivity().getPackageManager();
			iconView.setImageDrawable(info.applicationInfo.loadIcon(pm));
			nameView.setText(info.applicationInfo.loadLabel(pm));
			
			return view;
		}
	}
}
