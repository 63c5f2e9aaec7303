package garrotro.fastsmsset;

import garrotro.fastsmsset.application.FastSMSSetApp;
import garrotro.fastsmsset.gui.Gui;
import garrotro.fastsmsset.gui.util.language.FastSMSSetLanguage;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import standin.DeviceStandIn;

/**
 * Test helper: starts the program as a user does (main, under Xvfb), plays the device with the
 * stand-in on a socat pty pair, chooses menu items and answers the dialogs that show.
 */
public class ProgramRun {

    /** Texts of every option pane shown so far. */
    public static final List<String> messages = Collections.synchronizedList(new ArrayList<String>());
    private static final ConcurrentLinkedQueue<Consumer<JDialog>> handlers = new ConcurrentLinkedQueue<Consumer<JDialog>>();
    private static final Set<Window> seen = Collections.newSetFromMap(new WeakHashMap<Window, Boolean>());
    private static File deviceDir;
    /** The device stand-in started last (stop() and start() it to switch the device off and on). */
    public static DeviceStandIn device;

    /** Starts socat and the device stand-in with the given options ("Key=Value") for the program's port. */
    public static File startDevice(String name, String... options) throws Exception {
        deviceDir = new File("target/it/" + name).getAbsoluteFile();
        deleteTree(deviceDir);
        deviceDir.mkdirs();
        Properties p = new Properties();
        p.load(new FileInputStream("stubs/device.properties"));
        for (String o : options) {
            p.setProperty(o.substring(0, o.indexOf('=')), o.substring(o.indexOf('=') + 1));
        }
        File opts = new File(deviceDir, "device.properties");
        p.store(new FileOutputStream(opts), null);
        // RXTX fails on long port paths, so the pty links sit in a short folder.
        File links = new File("/tmp/fss-" + name);
        links.mkdirs();
        final File app = new File(links, "tty" + name), dev = new File(links, "dev" + name);
        app.delete();
        dev.delete();
        new File("/var/lock/LCK.." + app.getName()).delete();
        final Process socat = new ProcessBuilder("socat", "pty,raw,echo=0,link=" + app, "pty,raw,echo=0,link=" + dev).start();
        Runtime.getRuntime().addShutdownHook(new Thread() {
            public void run() {
                socat.destroy();
            }
        });
        waitFor(() -> app.exists() && dev.exists());
        (device = new DeviceStandIn(dev, opts, new File("stubs/start.csr"), deviceDir)).start();
        System.setProperty("gnu.io.rxtx.SerialPorts", app.getPath());
        return deviceDir;
    }

    /** The device stand-in's log. */
    public static String deviceLog() throws Exception {
        File f = new File(deviceDir, "log.txt");
        return f.exists() ? new String(Files.readAllBytes(f.toPath()), "ISO-8859-1") : "";
    }

    /** Starts the program from a fresh user folder, as main does, and waits for the main window. */
    public static Gui start() throws Exception {
        deleteTree(new File(FastSMSSetApp.SYSTEM_PROP_USER_PATH));
        new File(FastSMSSetApp.SYSTEM_PROP_USER_PATH).getParentFile().mkdirs();
        Thread watcher = new Thread() {
            public void run() {
                while (true) {
                    answerDialogs();
                    pause(100);
                }
            }
        };
        watcher.setDaemon(true);
        watcher.start();
        FastSMSSetApp.main(new String[0]);
        waitFor(() -> gui() != null && gui().isShowing());
        onEdt(() -> null);
        return gui();
    }

    private static Gui gui() {
        for (Frame f : Frame.getFrames()) {
            if (f instanceof Gui) {
                return (Gui) f;
            }
        }
        return null;
    }

    /** The next dialog that shows goes to h instead of being answered with its first button. */
    public static void onDialog(Consumer<JDialog> h) {
        handlers.add(h);
    }

    /** Answers the next file chooser with f. */
    public static void chooseFile(final File f) {
        onDialog(d -> {
            JFileChooser fc = find(d, JFileChooser.class, null);
            fc.setSelectedFile(f);
            fc.approveSelection();
        });
    }

    private static void answerDialogs() {
        for (final Window w : Window.getWindows()) {
            if (!(w instanceof JDialog) || !w.isShowing() || seen.contains(w)) {
                continue;
            }
            final JOptionPane pane = find(w, JOptionPane.class, null);
            final Consumer<JDialog> h = handlers.poll();
            if (pane == null && h == null) {
                continue;
            }
            seen.add(w);
            if (pane != null) {
                messages.add(text(pane));
            }
            SwingUtilities.invokeLater(() -> {
                if (h != null) {
                    h.accept((JDialog) w);
                } else {
                    find(pane, AbstractButton.class, null).doClick();
                }
            });
        }
    }

    /** Chooses the main window's menu item with the label of the given language key. */
    public static void menu(String key) throws Exception {
        final String label = FastSMSSetLanguage.getDefault().getString(key);
        JMenuItem item = onEdt(() -> {
            for (int i = 0; i < gui().getJMenuBar().getMenuCount(); i++) {
                JMenu m = gui().getJMenuBar().getMenu(i);
                for (int j = 0; j < m.getItemCount(); j++) {
                    if (m.getItem(j) != null && label.equals(m.getItem(j).getText())) {
                        return m.getItem(j);
                    }
                }
            }
            throw new AssertionError("no menu item " + label);
        });
        if (!item.isEnabled()) {
            throw new AssertionError("menu item disabled: " + label);
        }
        SwingUtilities.invokeLater(item::doClick);
    }

    /** The first component of type t under c whose text (button, label or field) is text, or any when null. */
    public static <T extends Component> T find(Component c, Class<T> t, String text) {
        if (t.isInstance(c) && (text == null || text.equals(textOf(c)))) {
            return t.cast(c);
        }
        if (c instanceof Container) {
            Component[] children = c instanceof JMenu ? ((JMenu) c).getMenuComponents() : ((Container) c).getComponents();
            for (Component child : children) {
                T r = find(child, t, text);
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    private static String textOf(Component c) {
        return c instanceof AbstractButton ? ((AbstractButton) c).getText()
                : c instanceof JLabel ? ((JLabel) c).getText()
                : c instanceof JTextComponent ? ((JTextComponent) c).getText() : null;
    }

    private static String text(Container c) {
        StringBuilder sb = new StringBuilder();
        for (Component child : c.getComponents()) {
            if (child instanceof JLabel || child instanceof JTextComponent) {
                sb.append(textOf(child)).append('\n');
            } else if (child instanceof Container) {
                sb.append(text((Container) child));
            }
        }
        return sb.toString();
    }

    /** The last option pane text that contains part, waiting for it up to 60 s. */
    public static String message(final String part) throws Exception {
        waitFor(() -> lastMessage(part) != null);
        return lastMessage(part);
    }

    private static String lastMessage(String part) {
        synchronized (messages) {
            for (int i = messages.size() - 1; i >= 0; i--) {
                if (messages.get(i).contains(part)) {
                    return messages.get(i);
                }
            }
        }
        return null;
    }

    /** The showing window of type t, waiting for it up to 60 s. */
    public static <T extends Window> T window(final Class<T> t) throws Exception {
        waitFor(() -> showing(t) != null);
        return showing(t);
    }

    private static <T extends Window> T showing(Class<T> t) {
        for (Window w : Window.getWindows()) {
            if (t.isInstance(w) && w.isShowing()) {
                return t.cast(w);
            }
        }
        return null;
    }

    public static <T> T onEdt(final Callable<T> c) throws Exception {
        final Object[] r = new Object[1];
        final Exception[] ex = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                r[0] = c.call();
            } catch (Exception e) {
                ex[0] = e;
            }
        });
        if (ex[0] != null) {
            throw ex[0];
        }
        @SuppressWarnings("unchecked")
        T t = (T) r[0];
        return t;
    }

    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 60000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out; messages: " + messages);
            }
            pause(100);
        }
    }

    private static void pause(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    public static void deleteTree(File f) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                deleteTree(c);
            }
        }
        f.delete();
    }
}
