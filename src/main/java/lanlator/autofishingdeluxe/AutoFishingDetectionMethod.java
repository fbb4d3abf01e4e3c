package lanlator.autofishingdeluxe;

public class AutoFishingDetectionMethod {

    /** Holds the mark of a splash at our own bobber until the handler takes it. */
    public static class SoundGate {
        private static boolean splashMarked = false;

        public static void markMySplash() { splashMarked = true; }

        public static boolean takeSplash() {
            boolean marked = splashMarked;
            splashMarked = false;
            return marked;
        }
    }
}
