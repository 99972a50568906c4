/*
 * Records JSON tracking events to a Kinesis stream: each call stores the event through one shared
 * recorder, created on first use, and sends all stored records in the background when the network
 * is up.
 */
package jp.co.solnevan.android.suumo.legacy.log.kn;

import android.content.Context;
import android.os.AsyncTask;

import com.amazonaws.AmazonClientException;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.internal.StaticCredentialsProvider;
import com.amazonaws.mobileconnectors.kinesis.kinesisrecorder.KinesisRecorder;
import com.amazonaws.regions.Regions;
import com.amazonaws.util.StringUtils;

import jp.co.solnevan.android.suumo.R;

import calvizo.core.util.ApplicationUtil;
import calvizo.core.util.StringUtil;

/**
 * 機能：KnTracker.
 */
public class KnTracker {

	/** Kinesis レコーダー（初回の計測時に生成） */
	public static KinesisRecorder recorder;

	/**
	 * 機能：計測する<br>
	 * @param context　Context<br>
	 * @param json JSON String<br>
	 */
	public static void track(Context context, String json) {
		// The lock ensures concurrent first calls create only one recorder.
		synchronized (KnTracker.class) {
			if (recorder == null) {
				BasicAWSCredentials credentials = new BasicAWSCredentials(
						context.getString(R.string.pjfuv_yjghp_gjeug),
						context.getString(R.string.rsabk_wrjoa_wuwvh));
				StaticCredentialsProvider provider = new StaticCredentialsProvider(credentials);
				recorder = new KinesisRecorder(
						context.getFilesDir(), Regions.AP_NORTHEAST_1, provider);
			}
		}

		// The recorder is set up even for blank input, but blank events are not stored.
		if (StringUtil.isBlank(json)) {
			return;
		}
		// Events are saved locally as UTF-8 bytes before the network check, so offline events wait
		// for a later submission.
		recorder.saveRecord(json.getBytes(StringUtils.UTF8),
				context.getString(R.string.diead_vhvnj_wtctx));
		if (ApplicationUtil.isNetworkConnected(context)) {
			// Submission runs off the calling thread, and client errors are dropped, so tracking
			// never throws to the caller.
			new AsyncTask<Void, Void, Void>() {
				@Override
				protected Void doInBackground(Void... params) {
					try {
						recorder.submitAllRecords();
					} catch (AmazonClientException e) {
						/* NOP. */
					}
					return null;
				}
			}.execute();
		}
	}
}
