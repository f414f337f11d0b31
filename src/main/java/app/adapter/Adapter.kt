/*
 * One class serves as many unrelated callbacks, listeners, a flow, a Room SQLite driver and a
 * content query, and the constructor-chosen kind and target decide which role an instance plays.
 * Each method casts target to the type its role needs, so calling a method on an instance built
 * for another role fails with a ClassCastException. The secondary constructors pair a fixed kind
 * with a matching target, and the other kinds build their target through initialTarget. The only
 * shared state is target; release and getEncoder lock on the adapter itself, and tryUpdate relies
 * on compare-and-set instead.
 */
package app.adapter

import menu.DeferredTask
import analytics.ResponseCallback
import analytics.UploadService
import android.content.ContentProviderClient
import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.RemoteException
import android.os.SystemClock
import android.util.Base64
import android.view.MenuItem
import android.widget.EditText
import androidx.profileinstaller.ProfileInstallReceiver
import appcompat.CompatDelegate
import java.util.Collections
import com.garvevan.hydra.ui.intro.IntroActivity
import com.garvevan.hydra.ui.intro.IntroTask
import com.garvevan.hydra.ui.series.SeriesFragment
import components.Container
import components.Factory
import config.Config
import datastore.Data
import datastore.Final
import datastore.ReadException
import datastore.State
import datastore.UnInitialized
import deps.Dependencies
import androidx.room.driver.SupportSQLiteConnection
import com.bumptech.glide.load.ResourceEncoder
import flow.Flow
import flow.FlowCollector
import flow.StateCell
import flowsupport.NullSymbol
import flowsupport.SafeCollector
import fragment.FragmentManager
import fragment.LaunchedFragmentInfo
import com.bumptech.glide.gifdecoder.GifHeaderParser
import inject.Provider
import java.io.IOException
import java.util.ArrayDeque
import java.util.LinkedHashMap
import java.util.TreeMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicBoolean
import joining.TextJoiner
import kotlin.coroutines.coroutineContext
import menu.CascadingMenuInfo
import menu.CascadingMenuPopup
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter
import androidx.appcompat.view.menu.SubMenuBuilder
import androidx.room.migration.Migration
import offsets.AbsoluteElement
import offsets.Element
import offsets.OffsetSource
import offsets.ShiftedElement
import org.json.JSONObject
import androidx.profileinstaller.ProfileInstaller
import provider.ContentQuery
import registry.EncoderEntry
import androidx.activity.result.ActivityResultCallback
import service.Service
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteDriver
import androidx.sqlite.db.SupportSQLiteOpenHelper
import text.EditTextHelper
import text.TextSettings
import com.bumptech.glide.util.Util
import widget.ActionMenuPresenter
import widget.EnabledCheck
import androidx.appcompat.widget.MenuItemHoverListener
import widget.QueryTextListener

/**
 * Multi-purpose callback; [kind] selects the behaviour and [target] holds
 * the object it works on.
 */
class Adapter(val kind: Int, @JvmField var target: Any?) :
    MenuItemHoverListener,
    Provider,
    MenuPresenter.Callback,
    ResponseCallback,
    QueryTextListener,
    ProfileInstaller.DiagnosticsCallback,
    ActivityResultCallback<Any?>,
    Factory,
    EnabledCheck,
    Flow<Any?>,
    SQLiteDriver,
    ContentQuery {

    /**
     * The target comes from initialTarget, so kinds 1, 7, 8 and 12 start with a state cell, a map,
     * a list or null, and every other kind starts with a queue.
     */
    constructor(kind: Int) : this(kind, initialTarget(kind))

    constructor(openHelper: SupportSQLiteOpenHelper) : this(26, openHelper)

    /**
     * Kind 9 keeps the flag in an AtomicBoolean, so reads and writes of it are atomic.
     */
    constructor(value: Boolean) : this(9, AtomicBoolean(value))

    constructor(text: EditText) : this(17, EditTextHelper(text))

    /**
     * Kind 25 stores the block, and collect runs it again for each collector.
     */
    constructor(block: suspend FlowCollector<Any?>.() -> Unit) : this(25, block)

    /**
     * Kind 20 holds an unstable provider client, which may be null when no provider matches the
     * uri; query and close then return early.
     */
    constructor(context: Context, uri: Uri) : this(
        20,
        context.contentResolver.acquireUnstableContentProviderClient(uri)
    )

    /**
     * The requested file must match the helper's configured name before the writable database is
     * handed out; a failed require throws IllegalArgumentException. Example: configured
     * "/data/db/app.db" with a request for "app.db" passes, because both give "app.db" after the
     * last '/'. A null configured name means an in-memory helper, which only accepts ":memory:".
     */
    override fun open(fileName: String): SQLiteConnection {
        val t = target as SupportSQLiteOpenHelper
        val databaseName = t.databaseName
        if (databaseName == null) {
            require(fileName == ":memory:") {
                "This driver is configured to open an in-memory database but a file-based named '" +
                    fileName + "' was requested."
            }
        } else {
            require(
                databaseName == fileName ||
                    databaseName.substringAfterLast('/') == fileName.substringAfterLast('/')
            ) {
                "This driver is configured to open a database named '" + t.databaseName +
                    "' but '" + fileName + "' was requested."
            }
        }
        return SupportSQLiteConnection(t.writableDatabase)
    }

    private companion object {
        private fun initialTarget(kind: Int): Any? = when (kind) {
            1 -> StateCell(UnInitialized.INSTANCE)
            7 -> LinkedHashMap<Any, Any>()
            8 -> ArrayList<Any>()
            12 -> null
            else -> {
                // Glide's queue of that size, an ArrayDeque
                Util.createQueue<Any>(0)
            }
        }
    }

    /**
     * Kind 18 prints the JSON text, and kind 29 wraps the string target in angle brackets, so "id"
     * gives "<id>".
     */
    override fun toString(): String {
        return when (kind) {
            18 -> (target as JSONObject).toString()
            29 -> "<${target as String}>"
            else -> super.toString()
        }
    }

    /**
     * The parser is cleared before it goes back in the queue, so the next user takes it without
     * state from its last use.
     */
    @Synchronized
    fun release(parser: GifHeaderParser) {
        parser.clear()
        @Suppress("UNCHECKED_CAST")
        (target as ArrayDeque<GifHeaderParser>).offer(parser)
    }

    /**
     * The scan runs in list order and returns the first entry whose resourceClass is the same as,
     * or a supertype of, the requested class. An entry for Any placed before one for String
     * therefore also answers String. It returns null when no entry matches.
     */
    @Synchronized
    fun getEncoder(resourceClass: Class<*>): ResourceEncoder<*>? {
        var index = 0
        while (index < (target as ArrayList<*>).size) {
            val entry = (target as ArrayList<*>)[index] as EncoderEntry
            if (entry.resourceClass.isAssignableFrom(resourceClass)) return entry.encoder
            index++
        }
        return null
    }

    /**
     * Both flags are set on the calling thread before the IntroTask is queued on the UI thread.
     */
    fun onIntroFinished() {
        val activity = target as IntroActivity
        activity.loadFinished = true
        activity.loading = false
        activity.runOnUiThread(IntroTask(this, 2))
    }

    /**
     * Copying into a new list first means later changes to target do not show through the
     * unmodifiable view; the container is not used.
     */
    override fun create(container: Container): Any? {
        val snapshot = ArrayList<Any?>(target as List<*>)
        return Collections.unmodifiableList(snapshot)
    }

    /**
     * The stored block runs against a SafeCollector bound to the caller's coroutine context. The
     * finally block releases it even when the block throws or is cancelled.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        val safeCollector = SafeCollector(collector, coroutineContext)
        try {
            @Suppress("UNCHECKED_CAST")
            (target as suspend FlowCollector<Any?>.() -> Unit).invoke(safeCollector)
        } finally {
            safeCollector.releaseIntercepted()
        }
    }

    /**
     * The selection is fixed as "query = ?", and selectionArgs fill the placeholder. The result is
     * null when there is no client or the remote call fails with RemoteException.
     */
    override fun query(uri: Uri, projection: Array<String>?, selectionArgs: Array<String>?): Cursor? {
        val client = target as ContentProviderClient? ?: return null
        return try {
            client.query(uri, projection, "query = ?", selectionArgs, null, null)
        } catch (e: RemoteException) {
            null
        }
    }

    /**
     * A non-empty query is stored on the view model and searched. An empty query reopens the
     * selected category, if there is one. It always returns false.
     */
    override fun onQueryText(query: String): Boolean {
        val fragment = target as SeriesFragment
        if (query.isNotEmpty()) {
            val viewModel = fragment.viewModel
            val bytes = query.toByteArray()
            String(Base64.encode(bytes, Base64.DEFAULT))
            viewModel.pendingSearchQuery = query
            viewModel.searchSeries(query)
        } else {
            val selectedCategory = fragment.selectedCategory
            if (selectedCategory != null) {
                fragment.openCategory(selectedCategory)
            }
        }
        return false
    }

    /**
     * Each call builds a new Service from the dependency pair. The casts throw if first is not a
     * Config or second is not a TextSettings.
     */
    override fun get(): Any {
        val dependencies = target as Dependencies
        return Service(dependencies.first as Config, dependencies.second as TextSettings)
    }

    override fun isEnabled(): Boolean = true

    /**
     * The permission map becomes parallel arrays of names and grant flags, read in the same map
     * order. Example: {CAMERA=true, MIC=false} gives flags [GRANTED, DENIED]. The oldest launched
     * request receives them.
     */
    override fun onActivityResult(result: Any?) {
        val results = result as Map<*, *>
        val t = target as FragmentManager
        val permissions = Array(results.size) { index -> results.keys.elementAt(index) as String }
        val values = ArrayList(results.values)
        val flags = IntArray(values.size) { index: Int ->
            if (values[index] as Boolean) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        }
        // pollFirst removes the request even if the fragment lookup that follows finds nothing, so
        // those results are dropped.
        val info = t.launchedFragments.pollFirst() as LaunchedFragmentInfo? ?: return
        val who = info.who
        val fragment = t.fragmentStore.findFragmentByWho(who) ?: return
        fragment.onRequestPermissionsResult(info.requestCode, permissions, flags)
    }

    /**
     * Migrations are indexed by start version, then by end version. Example: a 1→3 migration lands
     * at target[1][3] next to any 1→2 entry, with ends sorted ascending.
     */
    fun addMigration(migration: Migration) {
        @Suppress("UNCHECKED_CAST")
        val t = target as LinkedHashMap<Int, Any>

        val migrationsByEnd = getOrPutMigrationsByEnd(t, migration.startVersion)

        if (migrationsByEnd.contains(migration.endVersion)) {
            migrationsByEnd[migration.endVersion].toString()
        }

        // A migration stored before for the same start and end versions is overwritten.
        migrationsByEnd[migration.endVersion] = migration
    }

    @Suppress("UNCHECKED_CAST")
    private fun getOrPutMigrationsByEnd(target: LinkedHashMap<Int, Any>, startVersion: Int): TreeMap<Int, Any> {
        // Each start version holds a sorted map, by end version, that is created the first time it is needed.
        if (target[startVersion] == null) {
            target[startVersion] = TreeMap<Int, Any>()
        }

        return target[startVersion] as TreeMap<Int, Any>
    }

    /**
     * Entries are written as key=value, with the joiner's separator only between pairs. Example:
     * a=1 and b=2 with ", " give "a=1, b=2". An empty iterator appends nothing.
     */
    @Throws(IOException::class)
    fun appendEntries(builder: StringBuilder, iterator: Iterator<*>) {
        val t = target as TextJoiner
        if (iterator.hasNext()) {
            val first = iterator.next() as Map.Entry<*, *>
            builder.append(TextJoiner.asText(first.key))
            builder.append("=")
            builder.append(TextJoiner.asText(first.value))
            while (iterator.hasNext()) {
                builder.append(t.separator)
                val next = iterator.next() as Map.Entry<*, *>
                builder.append(TextJoiner.asText(next.key))
                builder.append("=")
                builder.append(TextJoiner.asText(next.value))
            }
        }
    }

    /**
     * Passing null removes every pending hover callback. The deferred task is then posted with
     * menu as its token, to run 200 ms later, so that a hover exit can cancel just that task.
     */
    override fun onItemHoverEnter(menu: MenuBuilder, item: MenuItem) {
        val t = target as CascadingMenuPopup

        t.subMenuHoverHandler.removeCallbacksAndMessages(null)
        val idx = t.showingMenus.indexOfFirst { (it as CascadingMenuInfo).menu === menu }
        // If the menu is not among the showing menus, nothing is posted, although the earlier
        // callbacks are already cleared.
        if (idx == -1) return
        // The menu shown after the hovered one is the child; it is null when the hovered menu is
        // the last one.
        val child = t.showingMenus.getOrNull(idx + 1) as CascadingMenuInfo?
        t.subMenuHoverHandler.postAtTime(
            DeferredTask(this, child, item, menu, 9),
            menu,
            SystemClock.uptimeMillis() + 200L
        )
    }

    override fun onDiagnosticReceived(code: Int, data: Any?) {
    }

    /**
     * The result code reaches the receiver for every code, errors included.
     */
    override fun onResultReceived(code: Int, data: Any?) {
        if (code == ProfileInstaller.RESULT_BASELINE_PROFILE_NOT_FOUND || code == ProfileInstaller.RESULT_IO_EXCEPTION ||
            code == ProfileInstaller.RESULT_PARSE_EXCEPTION
        ) {
            val error = data as Throwable?
        }
        (target as ProfileInstallReceiver).setResultCode(code)
    }

    override fun onCloseMenu(menu: MenuBuilder, allMenusAreClosing: Boolean) {
        // kind 11 serves the compat delegate, every other kind the action menu presenter
        when (kind) {
            11 -> (target as CompatDelegate).closeActionMenu(menu)
            else -> {
                // Closing a submenu closes its whole root menu first, and the callback is told
                // afterwards.
                if (menu is SubMenuBuilder) {
                    menu.rootMenu.close(false)
                }
                val callback = (target as ActionMenuPresenter).callback
                callback?.onCloseMenu(menu, allMenusAreClosing)
            }
        }
    }

    override fun onResponse(
        name: String?,
        status: Int,
        error: Throwable?,
        body: ByteArray?,
        headers: Map<Any?, Any?>?
    ) {
        (target as UploadService).onUploadResponse(name, status, error, body, headers)
    }

    /**
     * Only callbacks posted with this menu as their token are removed, the same token
     * onItemHoverEnter uses.
     */
    override fun onItemHoverExit(menu: MenuBuilder, item: MenuItem) {
        (target as CascadingMenuPopup).subMenuHoverHandler.removeCallbacksAndMessages(menu)
    }

    /**
     * NullSymbol.NULL stands for a stored null and is turned back into null here.
     */
    fun currentState(): State? {
        val t = target as StateCell
        val value = StateCell.VALUE.get(t)
        return (if (value === NullSymbol.NULL) null else value) as State?
    }

    /**
     * Compare-and-set loop: ReadException or the uninitialized state is always replaced, and Data
     * is replaced only by a higher version. Example: current version 3 and new version 2 keep 3.
     * Final is never replaced, and a null current throws. When replace fails because another
     * writer changed the cell, the loop reads again.
     */
    fun tryUpdate(newState: State) {
        val t = target as StateCell
        while (true) {
            val raw = StateCell.VALUE.get(t)
            val current = (if (raw === NullSymbol.NULL) null else raw) as State?
            val nextState: State = when {
                current is ReadException || current == UnInitialized.INSTANCE -> newState
                current is Data -> if (newState.version > current.version) newState else current
                current is Final -> current
                else -> throw NoWhenBranchMatchedException()
            }
            if (t.replace(current ?: NullSymbol.NULL, nextState)) {
                return
            }
        }
    }

    /**
     * A null client returns at once; otherwise the runtime type decides whether close, the
     * executor closer or release runs.
     */
    override fun close() {
        val t = target as ContentProviderClient? ?: return

        when (t) {
            is AutoCloseable -> t.close()
            is ExecutorService -> androidx.media3.decoder.ExecutorServiceCloser.close(t)
            else -> t.release()
        }
    }

    /**
     * Absolute elements pass through unchanged, and others are wrapped with the negated offset: an
     * offset of 5 gives ShiftedElement(-5, element).
     */
    fun shift(element: Element): Element {
        if (element is AbsoluteElement) {
            return element
        }
        return ShiftedElement(-(target as OffsetSource).offset(), element)
    }

    /**
     * Kind 11 tells the window callback through the support action bar feature and always reports
     * true. Otherwise the presenter's own menu is not handled. A submenu records its item id and
     * returns the callback's answer, or false when there is no callback.
     */
    override fun onOpenSubMenu(menu: MenuBuilder): Boolean = when (kind) {
        11 -> {
            val callback = (target as CompatDelegate).window.callback
            callback?.onMenuOpened(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menu)
            true
        }
        else -> run {
            val presenter = target as ActionMenuPresenter
            var handled = false
            if (menu !== presenter.menu) {
                presenter.openSubMenuId = (menu as SubMenuBuilder).item.itemId
                val callback = presenter.callback
                if (callback != null) {
                    handled = callback.onOpenSubMenu(menu)
                }
            }
            handled
        }
    }
}
