/*
 * Groups event value classes; the one nested event carries a single index fixed at construction
 * and read through its getter.
 */
package kr.co.cytenia.mcapp.model;

public final class RxEvents {
    public static final class EventPlayLottieAnimation {
        private final int gnbIndex;

        public EventPlayLottieAnimation(int gnbIndex) {
            this.gnbIndex = gnbIndex;
        }

        public final int getGnbIndex() {
            return this.gnbIndex;
        }
    }
}
