package kr.co.cytenia.mcapp.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.common.CommonUtil;

/**
 * Runs while a comment form is open; when the user removes the app from the recent tasks, the
 * photos picked for the comment are deleted.
 */
public class CheckService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The system doesn't restart this service after its process is killed.
		return START_NOT_STICKY;
	}

	@Override
	public void onTaskRemoved(Intent rootIntent) {
		// Runs when the task is swiped away, then the service stops itself.
		CommonUtil.clearTempFiles();
		stopSelf();
	}
}
