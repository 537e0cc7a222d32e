/*
 * Runs one of several unrelated tasks, picked by the kind byte, in a single invoke. The tasks are:
 * confirming an admin federation action, acknowledging a push distributor and dropping its
 * fallback rows, mapping Misskey notes and notifications to app entities, fetching and parsing a
 * JSON response, turning post HTML into content, copying a downloaded image for sharing with a
 * resolved MIME type, and updating or enqueuing named periodic work. The constructor fixes the
 * kind and fills three untyped slots, and each case casts them to the types it needs, so a slot's
 * meaning depends on the kind.
 */
package unnamed;

import kotlin.collections.EmptyMap;
import kotlin.jvm.internal.Ref;

import kotlin.reflect.KProperty;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.webkit.MimeTypeMap;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecDao;

import com.google.gson.Gson;
import com.fenbevex.tusky.entity.Notification;
import com.fenbevex.tusky.view.EmojiKeyboard;

import com.google.gson.reflect.TypeToken;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import social.ree.chudsky.R;
import androidx.appcompat.app.AlertDialog;

/**
 * TaskDispatcher's kinds other than 10: the same slots, each kind's task as TaskDispatcher runs it.
 */
public final class TaskDispatcherKinds implements Provider2 {
    /**
     * Selects the case of invoke; it is final and set once by the constructor, so an instance runs
     * the same task each time it is invoked.
     */
    public final byte kind;
    /**
     * An untyped slot whose type and role depend on kind. Each case casts first, second and third
     * itself, so a constructor that fills them for another kind fails with a ClassCastException at
     * invoke.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Builds the kind 4 task: the keyboard and the two references are passed unchanged to
     * EmojiKeyboard.bindPicker when invoked.
     */
    public TaskDispatcherKinds(EmojiKeyboard outer, Ref.ObjectRef currentValue, Ref.ObjectRef currentValueIndex) {
        this.kind = 4;
        this.first = outer;
        this.second = currentValue;
        this.third = currentValueIndex;
    }

    @Override // unnamed.Provider2
    public final Object invoke() {
        // invoke declares no checked exceptions, so every Throwable from a case is caught at the
        // end and rethrown through TaskDispatcher.sneakyThrow; case 7's IOException leaves this
        // way.
        try {
            switch (this.kind) {
                case 0: {
                    Ref.ObjectRef client = (Ref.ObjectRef) this.second;
                    FlowUtils flowUtils = (FlowUtils) this.first;
                    AdminAction2 adminAction2 = (AdminAction2) this.third;
                    // The reference may hold no dialog. When it holds one, the dialog is dismissed
                    // before the action is emitted to the flow.
                    Dismissible dialog = (AlertDialog) client.element;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    flowUtils.emit(adminAction2);
                    return UnitObject.instance;
                }
                case 1: {
                    // The two accounts are not used directly here. They are wrapped with the
                    // manager in a DispatchRunnable and posted to the manager's runner.
                    AccountManager accountRepository3 = (AccountManager) this.second;
                    Account account = (Account) this.first;
                    Account account2 = (Account) this.third;
                    accountRepository3.runner.post(new ViewModelFactory3(new DispatchRunnable(accountRepository3, account, account2, (byte) 0), (byte) 12));
                    return UnitObject.instance;
                }
                case 2: {
                    FederationActionType federationActionType = FederationActionType.PURGE_ALL;
                    AdminInstanceFragment adminInstanceFragment = (AdminInstanceFragment) this.second;
                    FederationActionType federationActionType2 = (FederationActionType) this.first;
                    FederationTarget federationTarget = (FederationTarget) this.third;
                    KProperty[] kPropertyArr = AdminInstanceFragment.delegatedProperties;
                    // The domain is formatted once and reused as the argument of the title and
                    // consequence strings and, for PURGE_ALL, of the dialog itself.
                    String a2 = DomainFormatter.format(federationTarget.domain);
                    Integer consequence;
                    // Only actions with a consequence text get a confirmation dialog. Ordinals 1,
                    // 2, 8, 10 and 12 have none and are performed at once below, and ordinals
                    // outside 0 to 12 reach TypeDispatcher.throwUnsupported.
                    switch (federationActionType2.ordinal()) {
                        case 0:
                            consequence = R.string.admin_federation_action_stop_delivery_consequence;
                            break;
                        case 1:
                        case 2:
                        case 8:
                        case 10:
                        case 12:
                            consequence = null;
                            break;
                        case 3:
                            consequence = R.string.admin_federation_action_purge_media_consequence;
                            break;
                        case 4:
                            consequence = R.string.admin_federation_action_purge_all_consequence;
                            break;
                        case 5:
                            consequence = R.string.admin_federation_action_clear_errors_consequence;
                            break;
                        case 6:
                            consequence = R.string.admin_federation_action_expire_keys_consequence;
                            break;
                        case 7:
                            consequence = R.string.admin_federation_action_mark_sensitive_consequence;
                            break;
                        case 9:
                            consequence = R.string.admin_federation_action_reject_reports_consequence;
                            break;
                        case 11:
                            consequence = R.string.admin_federation_action_reject_quotes_consequence;
                            break;
                        default:
                            TypeDispatcher.throwUnsupported();
                            return null;
                    }
                    // With no consequence there is no dialog: the view model performs the action
                    // directly, and the title lookup is skipped.
                    if (consequence == null) {
                        adminInstanceFragment.getViewModel().perform(federationActionType2);
                        return UnitObject.instance;
                    }
                    Integer title;
                    // Titles follow the same ordinal table as the consequences, so every action
                    // that reaches here has a title. For example, ordinal 3 takes the purge-media
                    // title and consequence, both formatted with the domain.
                    switch (federationActionType2.ordinal()) {
                        case 0:
                            title = R.string.admin_federation_action_stop_delivery_title;
                            break;
                        case 1:
                        case 2:
                        case 8:
                        case 10:
                        case 12:
                            title = null;
                            break;
                        case 3:
                            title = R.string.admin_federation_action_purge_media_title;
                            break;
                        case 4:
                            title = R.string.admin_federation_action_purge_all_title;
                            break;
                        case 5:
                            title = R.string.admin_federation_action_clear_errors_title;
                            break;
                        case 6:
                            title = R.string.admin_federation_action_expire_keys_title;
                            break;
                        case 7:
                            title = R.string.admin_federation_action_mark_sensitive_title;
                            break;
                        case 9:
                            title = R.string.admin_federation_action_reject_reports_title;
                            break;
                        case 11:
                            title = R.string.admin_federation_action_reject_quotes_title;
                            break;
                        default:
                            TypeDispatcher.throwUnsupported();
                            return null;
                    }
                    String str;
                    // If no title string is produced, the action's own label from
                    // AnimatorSetUtils.labelRes is used instead; the getClass call then acts as a
                    // null check on it.
                    if (title == null || (str = adminInstanceFragment.getString(title.intValue(), a2)) == null) {
                        str = adminInstanceFragment.getString(AnimatorSetUtils.labelRes(federationActionType2));
                        str.getClass();
                    }
                    int confirmRes;
                    // The confirm button uses the action's label. The exception is the action that
                    // the switch map sends to 5, which gets the purge-all confirm text.
                    switch (SoftwareMappings.$SwitchMap$unnamed$ui3[federationActionType2.ordinal()]) {
                        case 5:
                            confirmRes = R.string.admin_federation_action_purge_all_confirm;
                            break;
                        default:
                            confirmRes = AnimatorSetUtils.labelRes(federationActionType2);
                            break;
                    }
                    String string2 = adminInstanceFragment.getString(confirmRes);
                    string2.getClass();
                    FederationActionType purgeMedia = FederationActionType.PURGE_MEDIA;
                    AlertDialog dialogHandle;
                    // PURGE_MEDIA and PURGE_ALL get createTypeToConfirmDialog; every other action
                    // gets a plain confirmation dialog. In this branch that dialog's fifth
                    // argument is true for STOP_DELIVERY, REJECT_REPORTS and REJECT_QUOTES and
                    // false otherwise. The ConfirmListener carries byte 1 here and byte 0 in the
                    // other branch.
                    if (federationActionType2 != purgeMedia && federationActionType2 != federationActionType) {
                        dialogHandle = ExceptionUtils.createConfirmationDialog(adminInstanceFragment.requireContext(), str, adminInstanceFragment.getString(consequence, a2), string2, federationActionType2 == purgeMedia || federationActionType2 == federationActionType || federationActionType2 == FederationActionType.STOP_DELIVERY || federationActionType2 == FederationActionType.REJECT_REPORTS || federationActionType2 == FederationActionType.REJECT_QUOTES, new ConfirmListener(adminInstanceFragment, federationActionType2, (byte) 1));
                    } else {
                        Context context = adminInstanceFragment.requireContext();
                        String message = adminInstanceFragment.getString(consequence, a2);
                        message.getClass();
                        // Only PURGE_ALL passes the formatted domain as the fifth argument;
                        // PURGE_MEDIA passes null.
                        dialogHandle = ExceptionUtils.createTypeToConfirmDialog(context, str, message, string2, federationActionType2 == federationActionType ? a2 : null, null, new ConfirmListener(adminInstanceFragment, federationActionType2, (byte) 0), 32);
                    }
                    // The action is not performed in either dialog branch: the dialog's
                    // ConfirmListener holds it, and the dialog is registered with the fragment
                    // through addDialog.
                    adminInstanceFragment.addDialog(dialogHandle);
                    return UnitObject.instance;
                }
                case 3: {
                    String str2 = (String) this.first;
                    SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) this.third;
                    Ref.ObjectRef client2 = (Ref.ObjectRef) this.second;
                    // One argument array serves all three statements, so the ack update, the
                    // fallback query and the delete all match the same distributor string.
                    String[] strArr = {str2};
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("ack", 1);
                    sQLiteDatabase.update("distributors", contentValues, "distributor = ?", strArr);
                    // The rows that name this distributor in fallback_from are queried into the
                    // caller's reference before the delete below removes them.
                    client2.element = DistributorStore.query("fallback_from = ?", strArr, sQLiteDatabase);
                    // Returns how many fallback rows were deleted; SQLiteDatabase.delete gives the
                    // number of rows affected, 0 when none matched.
                    return Integer.valueOf(sQLiteDatabase.delete("distributors", "fallback_from = ?", strArr));
                }
                case 4:
                    EmojiKeyboard.bindPicker((EmojiKeyboard) this.first, (Ref.ObjectRef) this.second, (Ref.ObjectRef) this.third);
                    return UnitObject.instance;
                case 5: {
                    BooleanWrapper booleanWrapper = (BooleanWrapper) this.second;
                    ConnectivityManager connectivityManager = (ConnectivityManager) this.first;
                    NetworkStateCallback networkCallback = (NetworkStateCallback) this.third;
                    // The callback is unregistered only when the wrapper's flag is set; otherwise
                    // this case does nothing but return Unit.
                    if (booleanWrapper.value) {
                        FilterUtils filterUtils = FilterUtils.get();
                        int logTag = NetworkTracker.logTag;
                        filterUtils.getClass();
                        connectivityManager.unregisterNetworkCallback(networkCallback);
                    }
                    return UnitObject.instance;
                }
                case 6: {
                    Iterable<MisskeyNote> iterable = (List) this.second;
                    MastodonClient mastodonClient = (MastodonClient) this.first;
                    String str3 = (String) this.third;
                    // The result list is sized from the notes before mapping. Each note yields
                    // exactly one mapped entry, in input order, built with the client's account
                    // and the third slot's string.
                    ArrayList arrayList = new ArrayList(CollectionUtils2.collectionSizeOrDefault(iterable, 10));
                    for (MisskeyNote note : iterable) {
                        arrayList.add(mastodonClient.mapper.mapNote(note, mastodonClient.account, str3));
                    }
                    return arrayList;
                }
                case 7: {
                    QueryHandler queryHandler = (QueryHandler) this.second;
                    HttpRequest2 httpRequest2 = (HttpRequest2) this.first;
                    Class cls = (Class) this.third;
                    NetworkClient networkClient = queryHandler.client;
                    networkClient.getClass();
                    // The response is closed on every path: with the error through closeQuietly
                    // when anything below throws, and directly after a successful parse.
                    Call call = new Call(networkClient, httpRequest2, false);
                    RequestUrl url = (RequestUrl) httpRequest2.url;
                    HttpResponse response = call.execute();
                    Object result;
                    try {
                        if (!response.isSuccessful) {
                            // A response whose isSuccessful is false fails before the body is
                            // read. For example, code 404 gives "HTTP 404 from " followed by the
                            // URL.
                            throw new IOException("HTTP " + response.code + " from " + url.asString());
                        }
                        Gson gson = queryHandler.gson;
                        HttpResponseBody body = response.body;
                        BodyReader reader = body.reader;
                        // The body's reader is created once and cached on the body, so a later
                        // read reuses it. Its charset comes from the content type, or is
                        // DefaultCharsets.FALLBACK when there is no content type or the content
                        // type names no charset.
                        if (reader == null) {
                            ByteSource source = body.source();
                            MediaContentType contentType = body.contentType();
                            Charset charset;
                            if (contentType == null || (charset = MediaContentType.charset(contentType)) == null) {
                                charset = DefaultCharsets.FALLBACK;
                            }
                            reader = new BodyReader(source, charset);
                            body.reader = reader;
                        }
                        gson.getClass();
                        // Gson parses the body into the requested class. A null result becomes an
                        // IOException naming the URL, so this case never returns null.
                        result = gson.e(reader, TypeToken.get(cls));
                        if (result == null) {
                            throw new IOException("Nothing from ".concat(url.asString()));
                        }
                    } catch (Throwable e) {
                        try {
                            throw e;
                        } finally {
                            AdapterConfig.closeQuietly(response, e);
                        }
                    }
                    response.close();
                    return result;
                }
                case 8: {
                    StatusInteractionRepository statusInteractionRepository = (StatusInteractionRepository) this.second;
                    String str4 = (String) this.first;
                    MkUser mkUser = (MkUser) this.third;
                    EntityMapper entityMapper = statusInteractionRepository.database.mapper;
                    // The getClass calls are null checks: a null HTML string or a null user throws
                    // NullPointerException before any parsing.
                    str4.getClass();
                    mkUser.getClass();
                    Set untoldFlags = EntityMapper.untoldFlags;
                    String domain = entityMapper.domain;
                    String host = mkUser.getHost();
                    // The HTML is parsed by the mapper's parser, rendered with the mapper's domain
                    // and the user's host, and then turned into content by
                    // StatusTextUtils.parseHtmlContent.
                    return StatusTextUtils.parseHtmlContent(new MultiRoleHolder(domain, 4, host).renderPieces(entityMapper.htmlParser.parse(str4)));
                }
                case 9: {
                    Iterable list = (List) this.second;
                    NotificationSource notificationSource = (NotificationSource) this.first;
                    String accountKey = (String) this.third;
                    ArrayList result = new ArrayList<>();
                    // Payloads for which the mapper returns null are dropped, so the result can be
                    // shorter than the input; the rest keep their order.
                    for (NotificationPayload payload : (Iterable<NotificationPayload>) list) {
                        Notification notification = notificationSource.mapper.mapNotification(payload, notificationSource.accountHolder.account, accountKey);
                        if (notification != null) {
                            result.add(notification);
                        }
                    }
                    return result;
                }
                case 11: {
                    FileProvider fileProvider = (FileProvider) this.second;
                    String str5 = (String) this.first;
                    File file = (File) this.third;
                    // The downloaded file comes from the provider; the third slot is only the
                    // directory that the shared copy is written to.
                    File file2 = (File) fileProvider.get();
                    file2.getClass();
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Decoding bounds reads the header for outMimeType without loading pixels. A
                    // file that BitmapFactory cannot read leaves it null and falls through to
                    // format sniffing.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(file2.getPath(), options);
                    String str6 = options.outMimeType;
                    if (str6 == null) {
                        // The stream is closed on both paths: with the error via closeQuietly if
                        // detection throws, and otherwise right after detection.
                        FileInputStream fileInputStream = new FileInputStream(file2);
                        ImageFormat detectImageFormat;
                        try {
                            detectImageFormat = ImageMetadata.detectImageFormat(fileInputStream);
                        } catch (Throwable e) {
                            try {
                                throw e;
                            } finally {
                                AdapterConfig.closeQuietly(fileInputStream, e);
                            }
                        }
                        fileInputStream.close();
                        str6 = detectImageFormat != null ? detectImageFormat.mimeType : null;
                        if (str6 == null) {
                            String fileExtensionFromUrl = MimeTypeMap.getFileExtensionFromUrl(str5);
                            fileExtensionFromUrl.getClass();
                            fileExtensionFromUrl = fileExtensionFromUrl.length() <= 0 ? null : fileExtensionFromUrl;
                            String mimeFromExtension = null;
                            if (fileExtensionFromUrl != null) {
                                MimeTypeMap singleton = MimeTypeMap.getSingleton();
                                Locale locale = Locale.ROOT;
                                locale.getClass();
                                String lowerCase = fileExtensionFromUrl.toLowerCase(locale);
                                lowerCase.getClass();
                                mimeFromExtension = singleton.getMimeTypeFromExtension(lowerCase);
                            }
                            str6 = mimeFromExtension == null ? "image/*" : mimeFromExtension;
                        }
                    }
                    String extensionFromMimeType = MimeTypeMap.getSingleton().getExtensionFromMimeType(str6);
                    if (extensionFromMimeType == null) {
                        extensionFromMimeType = MimeTypeMap.getFileExtensionFromUrl(str5);
                        if (extensionFromMimeType.length() == 0) {
                            extensionFromMimeType = "png";
                        }
                    }
                    // The copy goes into the directory under a generated share name, and the
                    // result pairs the copy with the MIME type found above.
                    File file3 = new File(file, CommonUtils.createShareFileName(extensionFromMimeType));
                    Files.copyTo(file2, file3);
                    return new FileResult(file3, str6);
                }
                default: {
                    // Updates the work named by the first slot to the given record, keeping the
                    // existing work's id, or enqueues the record when no usable work exists under
                    // that name.
                    WorkOperation workOperation = (WorkOperation) this.second;
                    String str7 = (String) this.first;
                    WorkRecord workRecord = (WorkRecord) this.third;
                    UnitObject unitObject = UnitObject.instance;
                    WorkSpecDao workSpecDao = workOperation.database.workSpecDao();
                    List f = workSpecDao.getWorkSpecIdAndStatesForName(str7);
                    // A name that matches several work specs is a chain and cannot be updated:
                    // errorUnsupported is called and null is returned.
                    if (f.size() > 1) {
                        CollectionFactory.errorUnsupported("Can't apply UPDATE policy to the chains of work.");
                        return null;
                    }
                    IdAndState idAndState = (IdAndState) ListUtils.firstOrNull(f);
                    // When no work exists under the name yet, the record is enqueued as new work
                    // for that name with policy KEEP.
                    if (idAndState == null) {
                        CacheManager.run(new EnqueueRunnable(workOperation, str7, ExistingWorkPolicy.KEEP, AppUtils.listOf(workRecord), 0));
                    } else {
                        String str8 = idAndState.id;
                        WorkSpec e = workSpecDao.getWorkSpec(str8);
                        if (e == null) {
                            CollectionFactory.error(StringConcat.join("WorkSpec with ", str8, ", that matches a name \"", str7, "\", wasn't found"));
                            return null;
                        }
                        // Only existing periodic work may be updated this way; a one-time spec
                        // under the name ends in errorUnsupported.
                        if (!e.isPeriodic()) {
                            CollectionFactory.errorUnsupported("Can't update OneTimeWorker to Periodic Worker. Update operation must preserve worker's type.");
                            return null;
                        }
                        // Cancelled work is not updated in place: its spec is deleted and the
                        // record is enqueued again under the name.
                        if (idAndState.state == WorkState.CANCELLED) {
                            workSpecDao.delete(str8);
                            CacheManager.run(new EnqueueRunnable(workOperation, str7, ExistingWorkPolicy.KEEP, AppUtils.listOf(workRecord), 0));
                        } else {
                            // The record's spec is copied with the existing work's id, so the
                            // update targets the work already stored under the name.
                            CacheEntry copy$default = CacheEntry.copy$default(workRecord.workSpec, idAndState.id, null, null, null, 0, 0L, 0, 0, 0L, 0, 33554430);
                            WorkProcessor workProcessor = workOperation.workProcessor;
                            workProcessor.getClass();
                            WorkDatabase workDatabase = workOperation.database;
                            workDatabase.getClass();
                            Processor processor = workOperation.processor;
                            processor.getClass();
                            List list3 = workOperation.listeners;
                            list3.getClass();
                            LinkedHashSet linkedHashSet = workRecord.tags;
                            String str9 = copy$default.id;
                            WorkSpec e2 = workDatabase.workSpecDao().getWorkSpec(str9);
                            if (e2 == null) {
                                CollectionFactory.errorNotFound(StringConcat.concat("Worker with ", str9, " doesn't exist"));
                                return null;
                            }
                            // Finished work is left as it is and the case returns Unit. Unfinished
                            // work must keep its periodic or one-time type, or an
                            // UnsupportedOperationException is thrown.
                            if (!e2.state.isFinished()) {
                                if (e2.isPeriodic() ^ copy$default.isPeriodic()) {
                                    throw new UnsupportedOperationException("Can't update " + (e2.isPeriodic() ? "Periodic" : "OneTime") + " Worker to " + (copy$default.isPeriodic() ? "Periodic" : "OneTime") + " Worker. Update operation must preserve worker's type.");
                                }
                                boolean z = false;
                                // Whether the processor currently holds a worker for this id is
                                // read under the processor's lock.
                                synchronized (workProcessor.lock) {
                                    if (workProcessor.getWorkerWrapper(str9) != null) {
                                        z = true;
                                    }
                                }
                                // When no worker is running, each listener is told the id was
                                // cancelled before the update, and the work is scheduled again
                                // afterwards; a running worker skips both steps.
                                if (!z) {
                                    Iterator it = list3.iterator();
                                    while (it.hasNext()) {
                                        ((Listener) it.next()).notifyCancelled(str9);
                                    }
                                }
                                // The database runs the spec update, with the record's tags and
                                // the running flag, through ViewModelFactory3.
                                workDatabase.p(new ViewModelFactory3(new UpdateWorkRunnable(workDatabase, str9, e2, copy$default, list3, linkedHashSet, z, workOperation), (byte) 12));
                                if (!z) {
                                    SchedulerUtils.schedule(processor, workDatabase, list3);
                                }
                            }
                        }
                    }
                    return unitObject;
                }
            }
        } catch (Throwable thrown) {
            throw TaskDispatcher.sneakyThrow(thrown);
        }
    }


    /**
     * Builds the kind 3 task: the distributor string goes in first, the reference that receives
     * its fallback rows in second, and the database in third.
     */
    public TaskDispatcherKinds(String str, SQLiteDatabase sQLiteDatabase, Ref.ObjectRef client, DistributorStore distributorStore) {
        this.kind = 3;
        this.first = str;
        this.third = sQLiteDatabase;
        this.second = client;
    }
}
