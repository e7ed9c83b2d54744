/*
 * Keeps a list of MessageDialogs for each context and treats the first entry as the current one.
 * addAndShow enqueues a dialog and shows it, dismissAndContinue removes one and can show the new
 * head, and dismissAll empties a context. The map is static and keyed by Context, so a context's
 * entry stays until dismissAll removes it.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class DialogQueue {
    private static Map dialogsByContext = new HashMap();

    /**
     * Duplicates are ignored, so a dialog added twice keeps a single entry at its first position.
     */
    private static void addDialog(Context context, MessageDialog messageDialog) {
        List dialogs = getDialogs(context);
        if (dialogs == null) {
            ArrayList arrayList = new ArrayList();
            arrayList.add(messageDialog);
            dialogsByContext.put(context, arrayList);
            return;
        }
        if (!dialogs.contains(messageDialog)) {
            dialogs.add(messageDialog);
        }
    }

    public static void dismissAll(Context context) {
        List dialogs = getDialogs(context);
        if (dialogs == null) {
            return;
        }
        Iterator it = dialogs.iterator();
        while (it.hasNext()) {
            Dialog messageDialog = (MessageDialog) it.next();
            if (messageDialog.isShowing()) {
                messageDialog.dismiss();
            }
        }
        // Clearing here drops pending dialogs too, not only visible ones, and the context's entry
        // goes so the map does not keep it.
        dialogs.clear();
        dialogsByContext.remove(context);
    }

    public static void dismissAndContinue(Context context, MessageDialog messageDialog, boolean nextDialog) {
        messageDialog.dismiss();
        List dialogs = getDialogs(context);
        // The dialog is dismissed even when the context has no list.
        if (dialogs == null || dialogs.size() <= 0) {
            return;
        }
        removeDialog(context, messageDialog);
        if (!nextDialog || dialogs.size() <= 0) {
            return;
        }
        // The new head is already in the list and is not showing yet, so addAndShow only runs its
        // show check and shows it.
        addAndShow(context, (MessageDialog) dialogs.get(0));
    }

    private static List getDialogs(Context context) {
        Map map = dialogsByContext;
        // Recreates the map if it is null and reports no list for this call.
        if (map == null) {
            dialogsByContext = new HashMap();
            return null;
        }
        return (List) map.get(context);
    }

    private static void removeDialog(Context context, MessageDialog messageDialog) {
        List dialogs = getDialogs(context);
        if (dialogs != null) {
            dialogs.remove(messageDialog);
        }
    }

    public static void showNext(Context context) {
        List dialogs = getDialogs(context);
        if (dialogs == null || dialogs.size() <= 0 || ((MessageDialog) dialogs.get(0)).isShowing()) {
            return;
        }
        ((MessageDialog) dialogs.get(0)).show();
    }

    public static void addAndShow(Context context, MessageDialog messageDialog) {
        addDialog(context, messageDialog);
        List dialogs = getDialogs(context);
        // Only the head is checked: with queue [A showing], a new B is held until A is dismissed
        // with nextDialog true, but B shows at once if the head is not showing.
        if (dialogs == null || dialogs.size() <= 0 || !((MessageDialog) dialogs.get(0)).isShowing()) {
            messageDialog.show();
        }
    }
}
