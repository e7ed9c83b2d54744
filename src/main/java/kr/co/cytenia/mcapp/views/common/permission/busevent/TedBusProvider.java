package kr.co.cytenia.mcapp.views.common.permission.busevent;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/**
 * The bus that carries a permission answer from TedPermissionActivity back to its request.
 * Requests are made from the pages' bridge thread too, so any thread may use it.
 */
public final class TedBusProvider {

    /**
     * ThreadEnforcer.ANY lets any thread post and register; Otto calls subscribers on the posting
     * thread.
     */
    private static final Bus BUS = new Bus(ThreadEnforcer.ANY);

    private TedBusProvider() {
    }

    public static Bus getInstance() {
        return BUS;
    }
}
