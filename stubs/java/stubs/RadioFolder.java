// Stand-in for the air between devices, used by the Wi-Fi Aware and Wi-Fi Direct stand-ins (Robolectric only).
// Two copies of the app (two JVMs on one machine, or two transports in one test) meet in one folder:
// system property calvotra.radio.dir, default <java.io.tmpdir>/calvotra-radio. A device announces itself with a
// small file holding its process id (files of dead processes are skipped); discovery messages and data-path
// answers are files too, taken (read and deleted) by the receiver, which polls every 100 ms. Only radio events
// travel here; the app's own bytes go over real loopback sockets.
package stubs;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

final class RadioFolder {
    private static final Random RANDOM = new Random();
    private static final ScheduledExecutorService POLLER = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "radio-folder");
        t.setDaemon(true);
        return t;
    });

    private RadioFolder() {}

    static File dir() {
        File d = new File(System.getProperty("calvotra.radio.dir",
                System.getProperty("java.io.tmpdir") + File.separator + "calvotra-radio"));
        d.mkdirs();
        return d;
    }

    /** A new device id (positive, so it can stand in a file name and a PeerHandle). */
    static int newId() {
        return 1 + RANDOM.nextInt(Integer.MAX_VALUE - 1);
    }

    static void write(String name, byte[] data) {
        try {
            File tmp = new File(dir(), "." + name + ".tmp");
            Files.write(tmp.toPath(), data);
            Files.move(tmp.toPath(), new File(dir(), name).toPath(), StandardCopyOption.ATOMIC_MOVE);
        } catch (IOException e) {
            throw new IllegalStateException("radio folder: " + e.getMessage(), e);
        }
    }

    /** Announces this device under name (its content is our process id). */
    static void announce(String name) {
        write(name, String.valueOf(ProcessHandle.current().pid()).getBytes(StandardCharsets.UTF_8));
    }

    static void remove(String name) {
        new File(dir(), name).delete();
    }

    /** Reads and deletes a file; null when it is not there. */
    static byte[] take(String name) {
        File f = new File(dir(), name);
        try {
            byte[] data = Files.readAllBytes(f.toPath());
            f.delete();
            return data;
        } catch (IOException e) {
            return null;
        }
    }

    /** Names starting with prefix, oldest first; announcements of dead processes are left out. */
    static List<String> list(String prefix, boolean announcements) {
        File[] files = dir().listFiles((d, n) -> n.startsWith(prefix));
        List<String> names = new ArrayList<>();
        if (files == null) return names;
        java.util.Arrays.sort(files, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        for (File f : files) {
            if (announcements) {
                try {
                    long pid = Long.parseLong(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8).trim());
                    if (!ProcessHandle.of(pid).map(ProcessHandle::isAlive).orElse(false)) continue;
                } catch (IOException | NumberFormatException e) {
                    continue;
                }
            }
            names.add(f.getName());
        }
        return names;
    }

    /** Runs task every 100 ms on a daemon thread until it returns true (or the handle is cancelled). */
    static ScheduledFuture<?> poll(BooleanSupplier task) {
        ScheduledFuture<?>[] self = new ScheduledFuture<?>[1];
        synchronized (self) {
            self[0] = POLLER.scheduleWithFixedDelay(() -> {
                synchronized (self) {
                    try {
                        if (task.getAsBoolean()) self[0].cancel(false);
                    } catch (RuntimeException e) {
                        System.err.println("radio folder: " + e);
                    }
                }
            }, 0, 100, TimeUnit.MILLISECONDS);
        }
        return self[0];
    }
}
