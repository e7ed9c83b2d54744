/*
 * Lets menu providers be added to and removed from a host.
 */
package app.ui;

import androidx.core.view.MenuProvider;

public interface MenuHost {

	void addMenuProvider(MenuProvider menuProvider);

	void removeMenuProvider(MenuProvider menuProvider);
}
