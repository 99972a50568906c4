/*
 * Keeps the device's saved search conditions in step with a notification server: it registers,
 * marks read, deletes and syncs them, and mirrors the results into the local Mycondition table.
 * Each entry point stores a pending action code, the caller's callback and often the target
 * condition in shared fields. It then checks push registration and preference flags and either
 * starts user registration, runs a one-time re-registration pass, or sends its own request. Each
 * running request sits in one ApiTask field per kind, and each inner callback clears its field
 * first. When user registration or re-registration finishes, the stored pending action picks the
 * next request, so starting another operation on the same instance overwrites what the running one
 * relies on.
 */
package jp.co.solnevan.android.suumo.legacy.util;

import android.content.ContentValues;
import android.content.Context;

import androidx.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ds.DaoUtil;
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.MyconditionDao;
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.MyconditionDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.NoticeAddRequestDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.NoticeControlRequestDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.NoticeDeleteRequestDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.NoticeListRequestDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.NoticeReadRequestDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.NoticeUserRequestDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.NoticeAddResponseDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.NoticeListResponseDto;
import jp.co.solnevan.android.suumo.legacy.task.AsyncTaskCallback;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask;
import jp.co.solnevan.android.suumo.legacy.ws.RentBuyApi;
import jp.co.solnevan.android.suumo.legacy.ws.parser.NoticeAddParser;
import jp.co.solnevan.android.suumo.legacy.ws.parser.NoticeControlParser;
import jp.co.solnevan.android.suumo.legacy.ws.parser.NoticeReadParser;
import jp.co.solnevan.android.suumo.legacy.ws.parser.NoticeUserParser;

import calvizo.core.util.StringUtil;
import calvizo.pusna.rs.PusnaRsManager;
import calvizo.pusna.rs.internal.data.persistence.PusnaRsPreference;

/**
 * 各ジャンル共通、「スマートレスポンス」の
 * サーバとの通信担当をしているクラス
 */
public class NoticeClient {

    ///////////////////////////////////////////////////////////////////////
    // Pending actions.

    /** 条件の登録 */
    private static final int SYNCHRO_ADD_NOTICE = 101;

    /** 条件の既読 */
    private static final int SYNCHRO_READ = 102;

    /** 条件の削除 */
    private static final int SYNCHRO_DELETE_NOTICE = 103;

    /** 新着情報の同期 */
    private static final int SYNCHRO_GET_NEWARRIVAL = 104;

    /** 利用可否設定 */
    private static final int SYNCHRO_CONTROL = 105;

    ///////////////////////////////////////////////////////////////////////
    // Error Code.

    /** 物件条件の上限を超えた場合 */
    private static final int ERROR_ADD_ERROR_LIMIT_OVER = 101;

    /** 条件名重複エラー */
    private static final int ERROR_ADD_ERROR_NAME_WRONG = 102;

    /**
     * 通知の利用条件を満たしていない場合、または利用申請に失敗した場合のエラー
     */
    public static final int ERROR_NORMAL = -1;

    /** 物件条件の上限を超えた場合 */
    public static final int ERROR_ADD_LIMIT_OVER = -2;

    /** エラーが発生し、新着件数取得処理は実行できなかった場合 */
    public static final int ERROR_NOT_GET_NEW_ARRIVAL_NUMBER_FAIL = -3;

    /** 通信エラーの場合 */
    public static final int ERROR_CONNECTION_FAILED = -4;

    /** 条件名重複エラーの場合 */
    public static final int ERROR_CONDITION_NAME_WRONG = -5;

    ///////////////////////////////////////////////////////////////////////
    // Fields.

    public final Context context;

    /**
     * Used only for its context, from which each request reads the device ID sent to the server.
     */
    public final PusnaRsManager rsManager;

    /**
     * One of the SYNCHRO_* codes, set by addNotice, removeAll, deleteCondition, openCondition and
     * sync. It is read after user registration or re-registration to choose the follow-up request,
     * and is not reset afterwards.
     */
    public int pendingAction;

    /**
     * Each entry point replaces this, and every inner callback reports through the field rather
     * than through a captured reference, so results go to whichever callback was stored last.
     */
    public AsyncTaskCallback callback;

    /**
     * A non-null field means a request of that kind is running: the send methods refuse to start
     * it again, and isIdle returns true only when all six are null. The re-registration chain
     * reuses listTask, deleteTask and addTask.
     */
    public ApiTask userTask;
    public ApiTask listTask;
    public ApiTask addTask;
    public ApiTask readTask;
    public ApiTask deleteTask;
    public ApiTask controlTask;

    /**
     * Request URL and display text kept by addNotice, because sendAddNotice may only run later,
     * after user registration or re-registration completes.
     */
    public String conditionUrl;
    public String conditionDisp;

    /**
     * Desired push state read by sendControlRequest and stored as 1 or 0 by NoticeControlCallback
     * on success; nothing in this class assigns it, so it must be set before sendControlRequest
     * runs.
     */
    public boolean noticeEnabled;

    /**
     * Condition being added, read or deleted. addNotice builds it, while openCondition and
     * deleteCondition load it by row ID. The add, read and delete success paths set it back to
     * null.
     */
    public MyconditionDto condition;

    ///////////////////////////////////////////////////////////////////////
    // Constructors.

    public NoticeClient(Context context) {
        this.context = context;
        // Created once per client; each device ID lookup below goes through this manager's
        // context.
        this.rsManager = PusnaRsManager.Companion.create(context);
    }

    ///////////////////////////////////////////////////////////////////////
    // Protected or Public methods.

    /**
     * 条件の登録
     * @param requestConditionUrl 登録申請する条件URL
     * @param conditionDisp 条件テキスト
     * @param conditionUrl 端末に保存する条件URL
     * @param sort ソート順
     * @param prefectureCd 条件都道府県コード
     * @param callback 登録実行結果のコールバック
     */
    public final void addNotice(String requestConditionUrl, String conditionDisp,
            String conditionUrl, String sort, String prefectureCd,
            AddCallback callback) {
        // Recorded before any check so that NoticeUserCallback or resumeAfterReregister knows to
        // continue with sendAddNotice.
        pendingAction = SYNCHRO_ADD_NOTICE;
        // The server receives requestConditionUrl, while the row saved on success keeps
        // conditionUrl; the request's type and the row's type are each derived from their own URL.
        this.conditionUrl = requestConditionUrl;
        // Collapses a comma plus two spaces into a bare comma, e.g. "A,  B" becomes "A,B"; other
        // spacing is left alone, and a null conditionDisp throws here.
        this.conditionDisp = conditionDisp.replace(",  ", ",");

        MyconditionDto conditionDto = new MyconditionDto();
        conditionDto.conditionUrl = conditionUrl;
        conditionDto.sort = sort;
        conditionDto.prefectureCd = prefectureCd;
        // The row's type is the list returned by MyconditionUtil.extractSeCodes for the saved URL,
        // joined with commas.
        conditionDto.type = StringUtil.join(MyconditionUtil.extractSeCodes(conditionUrl), ",");
        // Nothing is written to the database yet; NoticeAddCallback inserts this object as a new
        // row only after the server returns its condition ID.
        this.condition = conditionDto;

        this.callback = callback;

        // Without push registration nothing is sent and the caller gets ERROR_NORMAL, but the
        // fields assigned above keep their new values.
        if (!PusnaUtil.Companion.isRegistered(context)) {
            callback.onProgress(ERROR_NORMAL);
            return;
        }

        // First-time users are registered, then a one-time re-registration pass runs on a later
        // call, and only after both flags are set does the add go out directly; the first two
        // paths resume the add through pendingAction.
        if (!PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_notice_user_registered", false)) {
            sendUserRequest();
        } else if (!PreferenceManager.getDefaultSharedPreferences(context).getBoolean("mycondition_rereg_completed", false)) {
            sendReregListRequest();
        } else {
            sendAddNotice();
        }
    }

    /**
     * 条件の全削除
     * @param callback 削除実行結果のコールバック
     */
    public final void removeAll(DeleteCallback callback) {
        // Rows with a blank server condition ID exist only on the device, so they are deleted
        // locally and dropped from the list; removing through the iterator keeps the loop valid
        // while the list shrinks.
        MyconditionDao dao = new MyconditionDao(this.context.getApplicationContext());
        ArrayList<MyconditionDto> dtoList = dao.findAll();
        Iterator<MyconditionDto> dtoIterator = dtoList.iterator();
        while (dtoIterator.hasNext()) {
            final MyconditionDto dto = dtoIterator.next();
            if (StringUtil.isBlank(dto.conditionId)) {
                long rowId = dto.id;
                DaoUtil.QueryParam param = dao.createQueryParam();
                param.whereClause = "_id = ?";
                param.bindVariables = new String[] {
                        String.valueOf(rowId) };
                DaoUtil.delete2(param);
                dtoIterator.remove();
            }
        }
        // If every row was local-only, or the table was empty, success is reported with no network
        // call and without touching pendingAction or the callback field.
        if (dtoList.isEmpty()) {
            callback.onSuccess(null);
            return;
        }

        pendingAction = SYNCHRO_DELETE_NOTICE;
        this.callback = callback;

        // Unlike addNotice and sync, an unregistered user is not registered here; the caller just
        // gets ERROR_NORMAL and the server-linked rows stay.
        if (!PusnaUtil.Companion.isRegistered(context)
                || !PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_notice_user_registered", false)) {
            callback.onProgress(ERROR_NORMAL);
            return;
        }

        // A delete already running is reported as a connection failure instead of being queued.
        if (deleteTask != null) {
            this.callback.onProgress(ERROR_CONNECTION_FAILED);
            return;
        }

        // One request carries the server ID of every remaining row.
        NoticeDeleteRequestDto deleteRequestDto = new NoticeDeleteRequestDto();
        deleteRequestDto.deviceId = PusnaRsPreference.INSTANCE.getDeviceId(rsManager.getContext());
        deleteRequestDto.conditionId = new ArrayList<>();
        for (MyconditionDto myconditionDto : dtoList) {
            deleteRequestDto.conditionId.add(myconditionDto.conditionId);
        }
        // Uses its own inline callback instead of NoticeDeleteCallback because its delete covers
        // the whole table rather than a single condition ID.
        deleteTask = RentBuyApi.NoticeDelete.createNoticeDeleteTask(context, new ApiTask.Callback<Void>() {
            @Override
            public final void onSuccess(Void result) {
                deleteTask = null;

                // The delete is issued with no where clause or bind values, unlike the per-ID
                // deletes elsewhere in this class.
                final String where = null;
                final String[] bindVariables = null;
                MyconditionDao dao = new MyconditionDao(context.getApplicationContext());
                DaoUtil.QueryParam param = dao.createQueryParam();
                param.whereClause = where;
                param.bindVariables = bindVariables;
                DaoUtil.delete2(param);

                NoticeClient.this.callback.onSuccess(null);
            }

            @Override
            public final void onError(int errorCode, int detailCode) {
                // The error path runs the same unrestricted local delete as success, then reports
                // ERROR_CONNECTION_FAILED, so the caller sees a failure while the local rows are
                // already removed.
                deleteTask = null;
                {
                    final String where = null;
                    final String[] bindVariables = null;
                    MyconditionDao dao = new MyconditionDao(context.getApplicationContext());
                    DaoUtil.QueryParam param = dao.createQueryParam();
                    param.whereClause = where;
                    param.bindVariables = bindVariables;
                    DaoUtil.delete2(param);
                }
                NoticeClient.this.callback.onProgress(ERROR_CONNECTION_FAILED);
            }

            @Override
            public final void onCancelled() {
                // Cancellation leaves the local rows untouched.
                deleteTask = null;
                NoticeClient.this.callback.onCancelled();
            }
        }, deleteRequestDto.toParam());
    }

    /**
     * 条件の削除
     * @param id 削除する条件の行ID
     * @param callback 削除実行結果のコールバック
     */
    public final void deleteCondition(long id, DeleteCallback callback) {
        MyconditionDao dao = new MyconditionDao(this.context.getApplicationContext());
        MyconditionDto dto = dao.findById(id);
        // As in removeAll, a condition the server never registered is deleted here only.
        if (dto != null && StringUtil.isBlank(dto.conditionId)) {
            DaoUtil.QueryParam param = dao.createQueryParam();
            param.whereClause = "_id = ?";
            param.bindVariables = new String[] { String.valueOf(id) };
            DaoUtil.delete2(param);
            callback.onSuccess(null);
            return;
        }

        // Reached only when the row is missing or linked to the server; condition is stored for
        // sendDeleteRequest and the callbacks that follow it.
        pendingAction = SYNCHRO_DELETE_NOTICE;
        this.condition = dto;
        this.callback = callback;

        // A missing row ends up here too, after pendingAction and condition were already set, and
        // gets ERROR_NORMAL.
        if (dto == null || !PusnaUtil.Companion.isRegistered(context)
                || !PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_notice_user_registered", false)) {
            callback.onProgress(ERROR_NORMAL);
            return;
        }
        sendDeleteRequest();
    }

    /**
     * 条件の既読
     * @param id 既読にする条件の行ID
     * @param callback 既読実行結果のコールバック
     */
    public final void openCondition(long id, ReadCallback callback) {
        pendingAction = SYNCHRO_READ;
        // Loaded by row ID into the shared field that sendReadRequest sends and NoticeReadCallback
        // later updates; it is null when no row has this ID.
        this.condition = new MyconditionDao(this.context.getApplicationContext()).findById(id);
        this.callback = callback;

        // Read does not trigger user registration; an unknown row or an unregistered user both
        // yield ERROR_NORMAL.
        if (condition == null || !PusnaUtil.Companion.isRegistered(context)
                || !PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_notice_user_registered", false)) {
            callback.onProgress(ERROR_NORMAL);
            return;
        }
        sendReadRequest();
    }

    /**
     * 新着情報の同期を行います。
     *
     * @param callback コールバック
     */
    public final void sync(SyncCallback callback) {
        // The pending action makes registration or re-registration end in sendListRequest.
        pendingAction = SYNCHRO_GET_NEWARRIVAL;
        this.callback = callback;

        if (!PusnaUtil.Companion.isRegistered(context)) {
            callback.onProgress(ERROR_NORMAL);
            return;
        }

        // Same three-way path as addNotice: register the user, run the one-time re-registration
        // pass, or fetch the list directly.
        if (!PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_notice_user_registered", false)) {
            sendUserRequest();
        } else if (!PreferenceManager.getDefaultSharedPreferences(context).getBoolean("mycondition_rereg_completed", false)) {
            sendReregListRequest();
        } else {
            sendListRequest();
        }
    }

    ///////////////////////////////////////////////////////////////////////
    // Public methods - helper.

    /**
     * 通信可能かどうかを返します。
     * <P>一つでも通信中のタスクがある場合は通信不可能です。</P>
     *
     * @return 通信可能の場合はtrue、通信不可能の場合はfalse
     */
    public final boolean isIdle() {
        // Covers all six request kinds, including the re-registration chain's use of the list,
        // delete and add fields.
        return userTask == null && listTask == null && addTask == null
                && readTask == null && deleteTask == null && controlTask == null;
    }

    /**
     * 再登録処理の後に、保留中の新規登録・同期処理を再開する。
     *
     * @param completed 再登録完了の場合はtrue、それ以外はfalse
     */
    public final void resumeAfterReregister(boolean completed) {
        // Only a pass that reached its end sets the flag; after a failure or cancellation it stays
        // false, so the next addNotice or sync runs the pass again.
        if (completed) {
            PreferenceUtil.putBoolean(context, "mycondition_rereg_completed", true);
        }
        // Only add and sync start a re-registration pass, so only they resume here, and they
        // resume even when the pass failed.
        if (pendingAction == SYNCHRO_ADD_NOTICE) {
            sendAddNotice();
        } else if (pendingAction == SYNCHRO_GET_NEWARRIVAL) {
            sendListRequest();
        }
    }

    /**
     * スマートレスポンス登録API
     */
    public final void sendAddNotice() {
        // Called from addNotice, NoticeUserCallback or resumeAfterReregister; an add already
        // running, including one from the re-registration chain, makes this report
        // ERROR_CONNECTION_FAILED.
        if (addTask != null) {
            callback.onProgress(ERROR_CONNECTION_FAILED);
            return;
        }

        final NoticeAddRequestDto addRequestDto = new NoticeAddRequestDto();
        addRequestDto.deviceId = PusnaRsPreference.INSTANCE.getDeviceId(rsManager.getContext());
        addRequestDto.conditionUrl = conditionUrl;
        addRequestDto.conditionDisp = conditionDisp;
        // type is recomputed from the request URL here, whereas the row saved on success took its
        // type from the device URL.
        addRequestDto.type = MyconditionUtil.extractSeCodes(conditionUrl);

        final List<ApiTask.Param> params = addRequestDto.toParam();
        String url = context.getResources().getString(R.string.notice_add_url);

        // Stays in addTask until NoticeAddCallback clears it on success, error or cancellation.
        addTask = new ApiTask<>("get", url, params, new NoticeAddParser());
        addTask.enqueue(new NoticeAddCallback());
    }

    /**
     * スマートレスポンス利用可否設定API
     */
    public final void sendControlRequest() {
        // This method sets neither pendingAction nor callback; it reports through the callback
        // field as it currently stands.
        if (controlTask != null) {
            callback.onProgress(ERROR_CONNECTION_FAILED);
            return;
        }

        final NoticeControlRequestDto controlRequestDto = new NoticeControlRequestDto();
        controlRequestDto.deviceId = PusnaRsPreference.INSTANCE.getDeviceId(rsManager.getContext());
        // The server field is the inverse of the desired state: enabling notices sends noPushFlg
        // false.
        controlRequestDto.noPushFlg = !noticeEnabled;

        final List<ApiTask.Param> params = controlRequestDto.toParam();
        String url = context.getResources().getString(R.string.notice_control_url);

        controlTask = new ApiTask<>("get", url, params, new NoticeControlParser());
        controlTask.enqueue(new NoticeControlCallback());
    }

    /**
     * スマートレスポンス削除申請API
     */
    public final void sendDeleteRequest() {
        if (deleteTask != null) {
            callback.onProgress(ERROR_CONNECTION_FAILED);
            return;
        }

        final NoticeDeleteRequestDto deleteRequestDto = new NoticeDeleteRequestDto();
        deleteRequestDto.deviceId = PusnaRsPreference.INSTANCE.getDeviceId(rsManager.getContext());
        deleteRequestDto.conditionId = new ArrayList<>();
        // Requires condition to be loaded and linked; deleteCondition only reaches here after both
        // checks pass.
        deleteRequestDto.conditionId.add(condition.conditionId);

        final List<ApiTask.Param> params = deleteRequestDto.toParam();
        // NoticeDeleteCallback deletes the local row on success and, on error, checks the server
        // list before deciding.
        deleteTask = RentBuyApi.NoticeDelete.createNoticeDeleteTask(context, new NoticeDeleteCallback(), params);
    }

    /**
     * スマートレスポンス新着物件一覧取得API
     */
    public final void sendListRequest() {
        if (listTask != null) {
            // A list request already running, whether from a sync or a re-registration lookup,
            // yields ERROR_NOT_GET_NEW_ARRIVAL_NUMBER_FAIL.
            callback.onProgress(ERROR_NOT_GET_NEW_ARRIVAL_NUMBER_FAIL);
            return;
        }

        final NoticeListRequestDto listRequestDto = new NoticeListRequestDto();
        listRequestDto.deviceId = PusnaRsPreference.INSTANCE.getDeviceId(rsManager.getContext());

        final List<ApiTask.Param> params = listRequestDto.toParam();
        listTask = RentBuyApi.NoticeList.createNoticeListTask(context, new NoticeListCallback(), params);
    }

    /**
     * スマートレスポンス利用条件別既読API
     */
    public final void sendReadRequest() {
        if (readTask != null) {
            callback.onProgress(ERROR_CONNECTION_FAILED);
            return;
        }

        final NoticeReadRequestDto readRequestDto = new NoticeReadRequestDto();
        readRequestDto.deviceId = PusnaRsPreference.INSTANCE.getDeviceId(rsManager.getContext());
        // Only this condition's server ID is sent, so only it is marked read.
        readRequestDto.conditionId = condition.conditionId;

        final List<ApiTask.Param> params = readRequestDto.toParam();
        String url = context.getResources().getString(R.string.notice_read_url);

        readTask = new ApiTask<>("get", url, params, new NoticeReadParser());
        readTask.enqueue(new NoticeReadCallback());
    }

    /**
     * スマートレスポンス利用申請API
     */
    public final void sendUserRequest() {
        // On success, NoticeUserCallback sets is_notice_user_registered and dispatches on
        // pendingAction.
        if (userTask != null) {
            callback.onProgress(ERROR_CONNECTION_FAILED);
            return;
        }

        final NoticeUserRequestDto userRequestDto = new NoticeUserRequestDto();
        userRequestDto.deviceId = PusnaRsPreference.INSTANCE.getDeviceId(rsManager.getContext());

        final List<ApiTask.Param> params = userRequestDto.toParam();
        String url = context.getResources().getString(R.string.notice_user_url);

        userTask = new ApiTask<>("get", url, params, new NoticeUserParser());
        userTask.enqueue(new NoticeUserCallback());
    }

    /**
     * サーバーに登録されている条件の一覧を取得
     */
    public final void sendReregListRequest() {
        // A busy listTask skips the pass instead of failing it. For a pending sync,
        // sendListRequest then finds the same busy task and reports
        // ERROR_NOT_GET_NEW_ARRIVAL_NUMBER_FAIL.
        if (listTask != null) {
            resumeAfterReregister(false);
            return;
        }

        final NoticeListRequestDto listRequestDto = new NoticeListRequestDto();
        listRequestDto.deviceId = PusnaRsPreference.INSTANCE.getDeviceId(rsManager.getContext());

        final List<ApiTask.Param> params = listRequestDto.toParam();
        // Starts the re-registration chain: fetch the server list, unlink local rows, delete the
        // server's conditions, then re-add each unlinked row one at a time.
        listTask = RentBuyApi.NoticeList.createNoticeListTask(context, new ReregListCallback(), params);
    }

    ///////////////////////////////////////////////////////////////////////
    // Inner classes.

    public class NoticeUserCallback implements ApiTask.Callback<Void> {

        ///////////////////////////////////////////////////////////////////////
        // Implements methods - Callback

        @Override
        public final void onSuccess(Void result) {
            // The flag is set before dispatch so that later entry points skip user registration.
            userTask = null;
            PreferenceUtil.putBoolean(context, "is_notice_user_registered", true);
            // Add and sync go straight to their own request here and skip the re-registration
            // check, so mycondition_rereg_completed remains false until a later add or sync runs
            // the pass.
            if (pendingAction == SYNCHRO_ADD_NOTICE) {
                sendAddNotice();
            } else if (pendingAction == SYNCHRO_READ) {
                sendReadRequest();
            } else if (pendingAction == SYNCHRO_DELETE_NOTICE) {
                sendDeleteRequest();
            } else if (pendingAction == SYNCHRO_GET_NEWARRIVAL) {
                sendListRequest();
            } else if (pendingAction == SYNCHRO_CONTROL) {
                sendControlRequest();
            }
        }

        @Override
        public final void onError(int errorCode, int detailCode) {
            userTask = null;
            // Any registration failure becomes ERROR_NORMAL, whatever errorCode holds.
            callback.onProgress(ERROR_NORMAL);
        }

        @Override
        public final void onCancelled() {
            userTask = null;
            callback.onCancelled();
        }

    }

    public class NoticeListCallback implements ApiTask.Callback<NoticeListResponseDto> {

        ///////////////////////////////////////////////////////////////////////
        // Implements methods - Callback

        @Override
        public final void onSuccess(final NoticeListResponseDto responseDto) {
            listTask = null;
            // Counts unread entries across every server condition, including ones with no local
            // row.
            int readingCount = 0;
            MyconditionDao dao = new MyconditionDao(context.getApplicationContext());
            // サーバにある条件のみ更新。
            Map<String, MyconditionDto> conditionMap = new HashMap<String, MyconditionDto>();
            {
                // Only server-linked rows, newest regist_date first; if two rows share an ID, the
                // older one is put last and wins the map slot.
                String where = "condition_id IS NOT NULL";
                String[] bindvariables = null;
                String sortOrder = "regist_date desc";
                DaoUtil.QueryParam param = dao.createQueryParam();
                param.whereClause = where;
                param.bindVariables = bindvariables;
                param.sortOrder = sortOrder;
                ArrayList<MyconditionDto> dtoList = (ArrayList<MyconditionDto>) DaoUtil.queryList(param);
                for (final MyconditionDto dto : dtoList) {
                    conditionMap.put(dto.conditionId, dto);
                }
            }
            // Each element of item maps server condition IDs to their state.
            for (Map<String, NoticeListResponseDto.Condition> map : responseDto.item) {
                for (Map.Entry<String, NoticeListResponseDto.Condition> entry : map.entrySet()) {
                    NoticeListResponseDto.Condition cond = entry.getValue();
                    // Each entry with readFlg "0" adds one, e.g. flags "0", "1", "0" give a count
                    // of 2.
                    if ("0".equals(cond.readFlg)) {
                        readingCount++;
                    }
                    MyconditionDto dto = conditionMap.get(entry.getKey());
                    // Server conditions unknown on this device are skipped, and local rows absent
                    // from the response keep their previous values.
                    if (null == dto) {
                        continue;
                    }
                    dto.pushRegistDate = cond.registDate;
                    dto.lastPushDate = cond.lastPushDate;
                    dto.readFlag = cond.readFlg;
                    // Only the push dates and the read flag are copied from the server; other
                    // columns keep their local values.
                    dao.update(dto);
                }
            }
            // putInt takes the value before the key; the stored count is the unread total computed
            // above.
            PreferenceUtil.putInt(context, readingCount, "pull_new_arrival_number");
            // The sync-required flag is cleared only on this success path.
            PreferenceUtil.putBoolean(context, "mycondition_sync_required_flag_3", false);
            callback.onSuccess(null);
        }

        @Override
        public final void onError(int errorCode, int detailCode) {
            listTask = null;
            // A failed fetch leaves both the stored count and the local rows as they were.
            callback.onProgress(ERROR_NOT_GET_NEW_ARRIVAL_NUMBER_FAIL);
        }

        @Override
        public final void onCancelled() {
            listTask = null;
            callback.onCancelled();
        }

    }

    public class NoticeDeleteCallback implements ApiTask.Callback<Void> {

        ///////////////////////////////////////////////////////////////////////
        // Implements methods - Callback

        @Override
        public final void onSuccess(Void result) {
            deleteTask = null;

            MyconditionDao dao = new MyconditionDao(context.getApplicationContext());
            // Deletes by server ID rather than row ID, so every local row that carries this ID is
            // removed.
            String where = "condition_id = ?";
            String[] bindvariables = new String[] { condition.conditionId };
            {
                DaoUtil.QueryParam param = dao.createQueryParam();
                param.whereClause = where;
                param.bindVariables = bindvariables;
                DaoUtil.delete2(param);
            }

            // Cleared before the callback so that the next operation starts without the deleted
            // condition.
            condition = null;
            callback.onSuccess(null);
        }

        @Override
        public final void onError(int errorCode, int detailCode) {
            deleteTask = null;
            // 削除に失敗した場合はサーバーの条件一覧を取得して状態を確認
            NoticeListRequestDto listRequestDto = new NoticeListRequestDto();
            listRequestDto.deviceId = PusnaRsPreference.INSTANCE.getDeviceId(rsManager.getContext());
            List<ApiTask.Param> params = listRequestDto.toParam();
            // The lookup occupies listTask, so a sync started meanwhile is refused; its outcome
            // decides whether the local row goes.
            listTask = RentBuyApi.NoticeList.createNoticeListTask(context, new NoticeDeleteToListCallback(), params);
        }

        @Override
        public final void onCancelled() {
            deleteTask = null;
            callback.onCancelled();
        }

    }

    public class NoticeDeleteToListCallback implements ApiTask.Callback<NoticeListResponseDto> {

        ///////////////////////////////////////////////////////////////////////
        // Implements methods - Callback

        @Override
        public final void onSuccess(final NoticeListResponseDto responseDto) {
            listTask = null;
            boolean exists = false;
            // A null response counts as not found, which leads to local deletion and success.
            if (responseDto != null) {
                for (Map<String, NoticeListResponseDto.Condition> map : responseDto.item) {
                    // exists is overwritten for each map, and the loop stops at the first map that
                    // holds the ID.
                    exists = map.containsKey(condition.conditionId);
                    if (exists) {
                        break;
                    }
                }
            }
            // If the condition is gone from the server it is treated as deleted and removed
            // locally; if it is still there the delete is reported as a connection failure.
            if (!exists) {
                MyconditionDao dao = new MyconditionDao(context.getApplicationContext());
                String where = "condition_id = ?";
                String[] bindvariables = new String[] { condition.conditionId };
                {
                    DaoUtil.QueryParam param = dao.createQueryParam();
                    param.whereClause = where;
                    param.bindVariables = bindvariables;
                    DaoUtil.delete2(param);
                }

                callback.onSuccess(null);
            } else {
                callback.onProgress(ERROR_CONNECTION_FAILED);
            }
            // Cleared on both branches, after the caller has been notified.
            condition = null;
        }

        @Override
        public final void onError(int errorCode, int detailCode) {
            listTask = null;
            callback.onProgress(ERROR_CONNECTION_FAILED);
        }

        @Override
        public final void onCancelled() {
            listTask = null;
            callback.onCancelled();
        }

    }

    public class NoticeReadCallback implements ApiTask.Callback<Void> {

        ///////////////////////////////////////////////////////////////////////
        // Implements methods - Callback

        @Override
        public final void onSuccess(Void result) {
            readTask = null;
            // The caller is told of success before readFlag "1" is written to the local row.
            callback.onSuccess(null);
            condition.readFlag = "1";
            MyconditionDao dao = new MyconditionDao(context.getApplicationContext());
            dao.update(condition);
            condition = null;
        }

        @Override
        public final void onError(int errorCode, int detailCode) {
            readTask = null;
            callback.onProgress(ERROR_CONNECTION_FAILED);
        }

        @Override
        public final void onCancelled() {
            readTask = null;
            callback.onCancelled();
        }

    }

    public class NoticeAddCallback implements ApiTask.Callback<NoticeAddResponseDto> {

        ///////////////////////////////////////////////////////////////////////
        // Implements methods - Callback

        @Override
        public final void onSuccess(NoticeAddResponseDto responseDto) {
            addTask = null;

            MyconditionDao dao = new MyconditionDao(context.getApplicationContext());
            // jokenId from the response becomes the server link stored with the new row.
            condition.conditionId = responseDto.jokenId;
            // A registDate of 0 is replaced with the current epoch milliseconds.
            if (condition.registDate == 0) {
                condition.registDate = System.currentTimeMillis();
            }
            ContentValues values = condition.toContentValues();
            // Inserted as a new row rather than updated, since the condition built by addNotice
            // has no row yet.
            String id = DaoUtil.insert2(dao.createQueryParam(), values);
            StringUtil.isNotBlank(id);

            condition = null;
            callback.onSuccess(null);
        }

        @Override
        public final void onError(int errorCode, int detailCode) {
            addTask = null;
            // Server codes 101 and 102 become the public codes -2 and -5; any other code, e.g.
            // 500, becomes ERROR_CONNECTION_FAILED (-4).
            if (errorCode == ERROR_ADD_ERROR_LIMIT_OVER) {
                callback.onProgress(ERROR_ADD_LIMIT_OVER);
            } else if (errorCode == ERROR_ADD_ERROR_NAME_WRONG) {
                callback.onProgress(ERROR_CONDITION_NAME_WRONG);
            } else {
                callback.onProgress(ERROR_CONNECTION_FAILED);
            }
        }

        @Override
        public final void onCancelled() {
            addTask = null;
            callback.onCancelled();
        }

    }

    public class NoticeControlCallback implements ApiTask.Callback<Void> {

        ///////////////////////////////////////////////////////////////////////
        // Implements methods - Callback

        @Override
        public final void onSuccess(Void result) {
            controlTask = null;
            // The preference changes only after the server accepts the new state.
            PreferenceUtil.putInt(context, noticeEnabled ? 1 : 0, "mycondition_notice_enabled");
            callback.onSuccess(null);
        }

        @Override
        public final void onError(int errorCode, int detailCode) {
            controlTask = null;
            // On failure the stored preference keeps its previous value.
            callback.onProgress(ERROR_CONNECTION_FAILED);
        }

        @Override
        public final void onCancelled() {
            controlTask = null;
            callback.onCancelled();
        }

    }

    /** 登録済み条件の再登録用の条件一覧取得コールバック */
    public class ReregListCallback implements ApiTask.Callback<NoticeListResponseDto> {

        ///////////////////////////////////////////////////////////////////////
        // Implements methods - ApiTask.Callback.

        @Override
        public final void onSuccess(NoticeListResponseDto responseDto) {
            listTask = null;

            // サーバーに登録されている条件のID一覧を取得
            ArrayList<String> idList = new ArrayList<>();
            // Gathers every condition ID the server holds for this device, across all maps in the
            // response.
            for (Map<String, NoticeListResponseDto.Condition> map : responseDto.item) {
                for (Map.Entry<String, NoticeListResponseDto.Condition> entry : map.entrySet()) {
                    idList.add(entry.getKey());
                }
            }

            // 一旦全てのIDを初期化
            MyconditionDao dao = new MyconditionDao(context);
            {
                // Every local link is nulled before the server delete, so from here on no local
                // row carries a server ID, even if the delete later fails.
                DaoUtil.QueryParam param = dao.createQueryParam();
                param.whereClause = "condition_id IS NOT NULL";
                param.bindVariables = null;
                ContentValues values = new ContentValues();
                values.putNull("condition_id");
                DaoUtil.update2(param, values);
            }

            // Nothing is registered on the server, so the delete is skipped and re-adding starts
            // at once, or the pass ends complete if findUnlinked returns no row.
            if (idList.isEmpty()) {
                MyconditionDto conditionDto = new MyconditionDao(context).findUnlinked();
                if (conditionDto != null) {
                    addCondition(NoticeClient.this, conditionDto);
                } else {
                    resumeAfterReregister(true);
                }
                return;
            }

            // 一旦全てのIDをサーバーから削除
            NoticeDeleteRequestDto requestDto = new NoticeDeleteRequestDto();
            requestDto.deviceId = PusnaRsPreference.INSTANCE.getDeviceId(rsManager.getContext());
            requestDto.conditionId = idList;
            // deleteTask is reused for the bulk delete, so a user delete started in the meantime
            // is refused.
            deleteTask = RentBuyApi.NoticeDelete.createNoticeDeleteTask(context, new ReregDeleteCallback(), requestDto.toParam());
        }

        @Override
        public final void onError(int errorCode, int detailCode) {
            listTask = null;
            // Failure or cancellation ends the pass without setting the completed flag, and the
            // pending add or sync still runs.
            resumeAfterReregister(false);
        }

        @Override
        public final void onCancelled() {
            listTask = null;
            resumeAfterReregister(false);
        }

    }

    /** 条件再登録用の削除コールバック */
    public class ReregDeleteCallback implements ApiTask.Callback<Void> {

        ///////////////////////////////////////////////////////////////////////
        // Overrides.

        @Override
        public final void onSuccess(Void result) {
            deleteTask = null;

            MyconditionDao dao = new MyconditionDao(context.getApplicationContext());
            {
                // Nulls the links again after the server delete succeeds, using the same update as
                // ReregListCallback.
                DaoUtil.QueryParam param = dao.createQueryParam();
                param.whereClause = "condition_id IS NOT NULL";
                param.bindVariables = null;
                ContentValues values = new ContentValues();
                values.putNull("condition_id");
                DaoUtil.update2(param, values);
            }

            // Re-adding goes one row at a time: each ReregAddCallback success fetches the next row
            // from findUnlinked until none is returned, then the pass ends complete.
            MyconditionDto conditionDto = dao.findUnlinked();
            if (conditionDto != null) {
                addCondition(NoticeClient.this, conditionDto);
            } else {
                resumeAfterReregister(true);
            }
        }

        @Override
        public final void onError(int errorCode, int detailCode) {
            deleteTask = null;
            // On failure the local rows stay unlinked and the pass stays incomplete, so a later
            // add or sync runs it again.
            resumeAfterReregister(false);
        }

        @Override
        public final void onCancelled() {
            deleteTask = null;
            resumeAfterReregister(false);
        }

    }

    /** 条件再登録用の登録コールバック */
    public class ReregAddCallback implements ApiTask.Callback<NoticeAddResponseDto> {

        /** 再登録対象の条件 */
        public MyconditionDto dto;

        ///////////////////////////////////////////////////////////////////////
        // Constructors.

        public ReregAddCallback(MyconditionDto dto) {
            // The row object passed in is updated with the new server ID on success.
            this.dto = dto;
        }

        ///////////////////////////////////////////////////////////////////////
        // Overrides.

        @Override
        public final void onSuccess(NoticeAddResponseDto result) {
            addTask = null;

            // DBに新しい条件IDを保存
            MyconditionDao dao = new MyconditionDao(context.getApplicationContext());
            // Updates the existing row with the new server ID instead of inserting, so the row is
            // linked again.
            dto.conditionId = result.jokenId;
            dao.update(dto);
            dto = null;

            // 次の条件を再登録
            MyconditionDto nextDto = dao.findUnlinked();
            // Continues the chain, or marks the pass complete and resumes the pending action once
            // no row is left.
            if (nextDto != null) {
                addCondition(NoticeClient.this, nextDto);
            } else {
                resumeAfterReregister(true);
            }
        }

        @Override
        public final void onError(int errorCode, int detailCode) {
            addTask = null;
            // A single failed add ends the whole pass. Rows not yet re-added stay unlinked and the
            // flag stays false, so the next addNotice or sync starts the pass over.
            resumeAfterReregister(false);
        }

        @Override
        public final void onCancelled() {
            addTask = null;
            resumeAfterReregister(false);
        }

    }

    /** 登録済み条件再登録用APIを呼び出す */
    public static void addCondition(NoticeClient client, MyconditionDto dto) {
        // If an add is already running the pass is abandoned; for a pending add, sendAddNotice
        // then finds the same busy addTask and reports ERROR_CONNECTION_FAILED.
        if (client.addTask != null) {
            client.resumeAfterReregister(false);
            return;
        }

        // DBに保存されているURLから情報を抜き出してリクエストを構築。
        MyconditionUtil.ParseResult parseResult = MyconditionUtil.parseConditionUrl(client.context, dto.conditionUrl);
        // The saved sort replaces whatever the parse produced. The request URL and display text
        // are rebuilt from the parsed request rather than taken from stored text.
        parseResult.request.sort = dto.sort;
        NoticeAddRequestDto addRequestDto = new NoticeAddRequestDto();
        addRequestDto.deviceId = PusnaRsPreference.INSTANCE.getDeviceId(client.rsManager.getContext());
        addRequestDto.conditionUrl = MyconditionUtil.buildPropertyListUrl(client.context, parseResult.request, false);
        addRequestDto.conditionDisp = MyconditionUtil.buildConditionText(client.context, parseResult.request, parseResult.prefectureCode);
        addRequestDto.type = parseResult.request.type;

        // client.new binds the callback to this client, so its task and row updates reach the same
        // instance.
        ReregAddCallback callback = client.new ReregAddCallback(dto);
        List<ApiTask.Param> params = addRequestDto.toParam();
        ApiTask<NoticeAddResponseDto> task = new ApiTask<>("get", client.context.getResources().getString(R.string.notice_add_url), params, new NoticeAddParser());
        task.enqueue(callback);
        // Stored after enqueue; ReregAddCallback clears it when the request finishes.
        client.addTask = task;
    }

    ///////////////////////////////////////////////////////////////////////
    // Interfaces and others.

    @SuppressWarnings("javadoc")
    public static interface SyncCallback extends AsyncTaskCallback<Void> {
    }

    /**
     * Marker subtypes of AsyncTaskCallback<Void>; every path in this class passes null to
     * onSuccess and reports failures as the negative ERROR_* codes through onProgress.
     */
    @SuppressWarnings("javadoc")
    public static interface AddCallback extends AsyncTaskCallback<Void> {
    }

    @SuppressWarnings("javadoc")
    public static interface DeleteCallback extends AsyncTaskCallback<Void> {
    }

    /**
     * No method here takes a ControlCallback; sendControlRequest reports through whatever callback
     * field is set.
     */
    @SuppressWarnings("javadoc")
    public static interface ControlCallback extends AsyncTaskCallback<Void> {
    }

    @SuppressWarnings("javadoc")
    public static interface ReadCallback extends AsyncTaskCallback<Void> {
    }

}
