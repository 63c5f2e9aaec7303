/*
 * Builds the main window as a lazily created singleton: the constructor creates the tool and
 * language models and one GUI object per model input and output port, then assembles the menus,
 * the tool bar and the Settings tab, and shows the frame. Tools appear as ToolMenuItems, and all
 * but shut down and the language tools also get tool bar buttons; items and buttons observe the
 * language model so their labels follow a language switch. ToolModel changes drive updateTools,
 * which enables the device tools by the connection state and swaps search, dial and hang-up by the
 * remote call state. Notifications from worker threads are re-posted to the event thread before
 * any component is touched.
 */
package garrotro.fastsmsset.gui;

import garrotro.fastsmsset.application.ConfigData;
import garrotro.fastsmsset.brand.BrandContainer;
import garrotro.fastsmsset.gui.settings.GuiSettings;
import garrotro.fastsmsset.gui.swing.FastSMSSetToolButton;
import garrotro.fastsmsset.gui.tool.AboutTool;
import garrotro.fastsmsset.gui.tool.AbstractTool;
import garrotro.fastsmsset.gui.tool.DateTimeTool;
import garrotro.fastsmsset.gui.tool.DiagnoseTool;
import garrotro.fastsmsset.gui.tool.DownloadTool;
import garrotro.fastsmsset.gui.tool.ExitTool;
import garrotro.fastsmsset.gui.tool.HangUpTool;
import garrotro.fastsmsset.gui.tool.IOTool;
import garrotro.fastsmsset.gui.tool.LanguageTool;
import garrotro.fastsmsset.gui.tool.OpenConfigTool;
import garrotro.fastsmsset.gui.tool.PINTool;
import garrotro.fastsmsset.gui.tool.PrintPreviewTool;
import garrotro.fastsmsset.gui.tool.RemoteAccessTool;
import garrotro.fastsmsset.gui.tool.SaveConfigTool;
import garrotro.fastsmsset.gui.tool.SearchDeviceTool;
import garrotro.fastsmsset.gui.tool.ShutDownTool;
import garrotro.fastsmsset.gui.tool.UploadTool;
import garrotro.fastsmsset.gui.tool.undoredo.RedoAction;
import garrotro.fastsmsset.gui.tool.undoredo.UndoAction;
import garrotro.fastsmsset.gui.util.language.FastSMSSetLanguage;
import garrotro.fastsmsset.model.DataContainer;
import garrotro.fastsmsset.model.InputPort;
import garrotro.fastsmsset.model.LanguageModel;
import garrotro.fastsmsset.model.OutputPort;
import garrotro.fastsmsset.model.ToolModel;
import garrotro.lib.util.ImageLoader;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/**
 * The main window (singleton, shown on creation): menus and tool bar with every tool, and the
 * Settings tab. It enables the device tools while a device connection is up and follows the
 * language.
 */
public class Gui extends JFrame implements Observer {

    /**
     * Holds the only window; it is set inside the constructor, not after construction returns.
     */
    private static Gui defaultInstance = null;

    /**
     * Shared state that the device workers change, e.g. RemoteAccess sets the remote status and
     * Download marks the data as changed; this window observes it to refresh the tool states.
     */
    public ToolModel toolmodel;
    /**
     * The labels, hints, icons and the Ctrl+Z and Ctrl+Y accelerators of these actions are
     * assigned in this class.
     */
    public UndoAction undoAction;
    public RedoAction redoAction;

    private LanguageModel languageModel;
    private JTabbedPane workingJTabbedPane;
    private SettingsPanel settingsPanel;
    /**
     * One GUI object per model input port, in the order of DataContainer's list, so index i
     * belongs to port i.
     */
    private InputPortGui[] inputPortGui;
    private OutputPortGui[] outputPortGui;

    private JMenu fileMenu;
    private JMenu editMenu;
    private JMenu deviceMenu;
    private JMenu languageMenu;
    private JMenu helpMenu;
    /**
     * Kept as a field because checkShutDownStatus switches its visibility later.
     */
    private JMenuItem shutDownItem;

    /**
     * Kept as a field so the window-closing listener can run the same exit tool as the File menu.
     */
    private ExitTool exitTool;
    /**
     * These three are kept apart from deviceTools because updateTools enables them by the remote
     * call state, not by the device connection.
     */
    private SearchDeviceTool searchDeviceTool;
    private RemoteAccessTool remoteAccessTool;
    private HangUpTool hangUpTool;
    /** Tools that need the device connection */
    private ArrayList<AbstractTool> deviceTools = new ArrayList<AbstractTool>();

    /**
     * The first call builds and shows the whole window; the constructor stores the instance
     * itself, so the new object's reference is not needed here.
     */
    public static Gui getDefaultInstance() {
        if (defaultInstance == null) {
            new Gui();
        }
        return defaultInstance;
    }

    private Gui() {
        // Set first: the panels built below reach this window through getDefaultInstance().
        defaultInstance = this;
        GuiSettings.initGlobalFontSetting(GuiSettings.normalFont);
        toolmodel = new ToolModel();
        languageModel = new LanguageModel();
        undoAction = new UndoAction();
        redoAction = new RedoAction();

        // The port arrays are sized from the model at construction; a port the model gains later
        // gets no GUI object.
        ArrayList<InputPort> ips = DataContainer.getDefaultInstance().getInputPorts();
        inputPortGui = new InputPortGui[ips.size()];
        for (int i = 0; i < inputPortGui.length; i++) {
            inputPortGui[i] = new InputPortGui(ips.get(i));
        }
        ArrayList<OutputPort> ops = DataContainer.getDefaultInstance().getOutputPorts();
        outputPortGui = new OutputPortGui[ops.size()];
        for (int i = 0; i < outputPortGui.length; i++) {
            outputPortGui[i] = new OutputPortGui(ops.get(i));
        }

        initComponents();
        // Building the panel may have marked the data as changed.
        toolmodel.setDataChangeStatus(false);
        // Observing starts only once construction is done, so no notification reaches a half-built
        // window; updateTools and changeLanguage then apply the initial state directly.
        toolmodel.addObserver(this);
        languageModel.addObserver(this);
        updateTools();
        changeLanguage();
        // Becoming visible is part of construction, so the first getDefaultInstance() call also
        // displays the window.
        setVisible(true);
    }

    /**
     * Handles notifications from the language model and the tool model; any other observable is
     * ignored, and arg is never read.
     */
    public void update(final Observable o, final Object arg) {
        // The models may change on worker threads; the window changes on the event thread.
        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    update(o, arg);
                }
            });
            return;
        }
        if (o == languageModel) {
            changeLanguage();
        } else if (o == toolmodel) {
            updateTools();
        }
    }

    public LanguageModel getLanguageModel() {
        return languageModel;
    }

    /**
     * The tabs of the window; the Settings tab is at index 0.
     */
    public JTabbedPane getWorkingJTabbedPane() {
        return workingJTabbedPane;
    }

    public InputPortGui[] getInputPortGui() {
        return inputPortGui;
    }

    public OutputPortGui[] getOutputPortGui() {
        return outputPortGui;
    }

    public SettingsPanel getSettingsPanel() {
        return settingsPanel;
    }

    /**
     * Shows the Shut down menu item only when config.ini has Option/ShutDown true.
     */
    public void checkShutDownStatus() {
        // Hidden by default: a missing key gives null, which toBoolean turns into false.
        boolean b = false;
        try {
            b = ConfigData.toBoolean(ConfigData.getStatus("Option", "ShutDown"));
        } catch (Exception ex) {
            // unreadable: the item stays hidden
        }
        shutDownItem.setVisible(b);
    }

    /**
     * Replaces the Settings tab with a new panel built from the model, e.g. after a file was
     * opened or downloaded.
     */
    public void rebuildSettingsPanel() {
        // The old panel is detached before it is dropped: its undo wrapper is stopped and it
        // leaves the settings, phonebook and language observer lists, so it no longer reacts to
        // model changes.
        settingsPanel.stopUndoRedoWrapper();
        DataContainer.getDefaultInstance().getSettings().deleteObserver(settingsPanel);
        DataContainer.getDefaultInstance().getPhonebook().deleteObserver(settingsPanel);
        languageModel.deleteObserver(settingsPanel);
        // The new panel is built from the current model, so the model must already be loaded, as
        // Download.done does before calling this method.
        settingsPanel = new SettingsPanel();
        languageModel.addObserver(settingsPanel);
        // Tab 0 is the Settings tab; the new JScrollPane replaces the old one along with its
        // content.
        workingJTabbedPane.setComponentAt(0, new JScrollPane(settingsPanel));
    }

    /**
     * Stores the Settings tab in the model and checks it; stops at the first refusal, which has
     * been shown to the user.
     *
     * @return true when every check passes
     */
    public boolean checkSettings() {
        // saveData runs before any check, so the model holds the panel's values even when a check
        // then fails.
        settingsPanel.saveData();
        // The third test is not negated: a true result from checkDeviceDescription counts as a
        // refusal, unlike checkPIN and checkPassword. Short-circuit evaluation means checking
        // stops at the first failing test.
        if (!settingsPanel.checkPIN() || !settingsPanel.checkPassword() || settingsPanel.checkDeviceDescription()) {
            return false;
        }
        // Every too-long field is highlighted, but the tab of the first field in the list is
        // selected; the list must be non-empty whenever checkCharTooLong returns true.
        if (settingsPanel.checkCharTooLong()) {
            ArrayList<TooLongMessageField> fields = settingsPanel.getTooLongMessageField();
            for (int i = 0; i < fields.size(); i++) {
                fields.get(i).highlight();
            }
            workingJTabbedPane.setSelectedIndex(fields.get(0).getTab());
            JOptionPane.showMessageDialog(this, FastSMSSetLanguage.getDefault().getString("IDS_MESSAGE_TOO_LONG"),
                    FastSMSSetLanguage.getDefault().getString("IDS_MSG_ERROR"), JOptionPane.ERROR_MESSAGE);
            return false;
        }
        return settingsPanel.checkReceivers();
    }

    /**
     * Runs on the event thread, called either from the constructor or through update.
     */
    private void updateTools() {
        // Example: connected and not remote enables all seven device tools, search and dial, and
        // disables hang-up; a remote call reverses the last three while the device tools still
        // follow the connection.
        boolean connected = toolmodel.isDeviceConnected();
        boolean remote = toolmodel.getRemoteConnectionStatus();
        for (int i = 0; i < deviceTools.size(); i++) {
            deviceTools.get(i).setEnabled(connected);
        }
        // searching or dialling would take the port from a running call
        searchDeviceTool.setEnabled(!remote);
        remoteAccessTool.setEnabled(!remote);
        hangUpTool.setEnabled(remote);
    }

    /**
     * Sets only the texts the window holds itself; tool menu items and tool bar buttons observe
     * the language model and refresh their own labels.
     */
    private void changeLanguage() {
        FastSMSSetLanguage lang = FastSMSSetLanguage.getDefault();
        fileMenu.setText(lang.getString("IDS_MENU_FILE"));
        editMenu.setText(lang.getString("IDS_MENU_EDIT"));
        deviceMenu.setText(lang.getString("IDS_MENU_DEVICE"));
        languageMenu.setText(lang.getString("IDS_MENU_LANGUAGE"));
        helpMenu.setText(lang.getString("IDS_MENU_HELP"));
        undoAction.putValue(Action.NAME, lang.getString("IDS_MENU_UNDO"));
        undoAction.putValue(Action.SHORT_DESCRIPTION, lang.getString("IDS_HINT_UNDO"));
        redoAction.putValue(Action.NAME, lang.getString("IDS_MENU_REDO"));
        redoAction.putValue(Action.SHORT_DESCRIPTION, lang.getString("IDS_HINT_REDO"));
        workingJTabbedPane.setTitleAt(0, lang.getString("IDS_SETTINGS"));
    }

    /**
     * Wraps the image that ImageLoader returns for path in an ImageIcon; this supplies both the
     * large and the 16 px icons of every tool.
     */
    private Icon icon(String path) {
        return new ImageIcon(ImageLoader.getImage(this, path));
    }

    private void initComponents() {
        setTitle(BrandContainer.APP_NAME + " " + BrandContainer.DISPLAYED_VERSION);
        setIconImage(ImageLoader.getImage(this, GuiSettings.garrotroImage));
        // Closing is handled by the exit tool through the window listener below, so the close
        // button never disposes the frame by itself.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setPreferredSize(new Dimension(920, 780));
        setMinimumSize(new Dimension(800, 600));

        OpenConfigTool open = new OpenConfigTool(icon(GuiSettings.openImage), icon(GuiSettings.openImage16));
        SaveConfigTool save = new SaveConfigTool(icon(GuiSettings.saveImage), null);
        save.setIcon16(icon(GuiSettings.saveImage16));
        PrintPreviewTool preview = new PrintPreviewTool(icon(GuiSettings.printImage), icon(GuiSettings.printImage16));
        exitTool = new ExitTool(icon(GuiSettings.exitImage), icon(GuiSettings.exitImage16));
        UploadTool upload = new UploadTool(icon(GuiSettings.uploadImage), icon(GuiSettings.uploadImage16));
        DownloadTool download = new DownloadTool(icon(GuiSettings.downloadImage), icon(GuiSettings.downloadImage16));
        DiagnoseTool diagnose = new DiagnoseTool(icon(GuiSettings.diagnoseImage), icon(GuiSettings.diagnoseImage16));
        DateTimeTool dateTime = new DateTimeTool(icon(GuiSettings.timeImage), icon(GuiSettings.timeImage16));
        PINTool pin = new PINTool(icon(GuiSettings.pinImage), icon(GuiSettings.pinImage16));
        searchDeviceTool = new SearchDeviceTool(icon(GuiSettings.portImage), icon(GuiSettings.portImage16));
        IOTool io = new IOTool(icon(GuiSettings.ioImage), icon(GuiSettings.ioImage16));
        remoteAccessTool = new RemoteAccessTool(icon(GuiSettings.raImage), icon(GuiSettings.raImage16));
        hangUpTool = new HangUpTool(icon(GuiSettings.racloseImage), icon(GuiSettings.racloseImage16));
        ShutDownTool shutDown = new ShutDownTool(icon(GuiSettings.closeImage), icon(GuiSettings.closeImage16));
        LanguageTool english = new LanguageTool(Locale.ENGLISH, icon(GuiSettings.EnglishImage), "IDS_MENU_ENGLISH");
        LanguageTool german = new LanguageTool(Locale.GERMAN, icon(GuiSettings.DeutschImage), "IDS_MENU_GERMAN");
        AboutTool about = new AboutTool(icon(GuiSettings.aboutImage), icon(GuiSettings.aboutImage16));
        // Only the tools in this list follow the device connection in updateTools; open, save,
        // preview, exit, the language tools and about are not touched there.
        deviceTools.add(upload);
        deviceTools.add(download);
        deviceTools.add(diagnose);
        deviceTools.add(dateTime);
        deviceTools.add(pin);
        deviceTools.add(io);
        deviceTools.add(shutDown);

        undoAction.putValue(Action.SMALL_ICON, icon(GuiSettings.undoImage16));
        undoAction.putValue(Action.LARGE_ICON_KEY, icon(GuiSettings.undoImage));
        // The accelerators are set on the actions, so the Edit menu items built from those actions
        // show and respond to Ctrl+Z and Ctrl+Y.
        undoAction.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_Z, KeyEvent.CTRL_DOWN_MASK));
        redoAction.putValue(Action.SMALL_ICON, icon(GuiSettings.redoImage16));
        redoAction.putValue(Action.LARGE_ICON_KEY, icon(GuiSettings.redoImage));
        redoAction.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_Y, KeyEvent.CTRL_DOWN_MASK));

        // menus
        JMenuBar menuBar = new JMenuBar();
        fileMenu = new JMenu();
        fileMenu.add(new ToolMenuItem(open));
        fileMenu.add(new ToolMenuItem(save));
        fileMenu.add(new ToolMenuItem(preview));
        fileMenu.addSeparator();
        fileMenu.add(new ToolMenuItem(exitTool));
        menuBar.add(fileMenu);

        editMenu = new JMenu();
        editMenu.add(new JMenuItem(undoAction));
        editMenu.add(new JMenuItem(redoAction));
        menuBar.add(editMenu);

        deviceMenu = new JMenu();
        deviceMenu.add(new ToolMenuItem(upload));
        deviceMenu.add(new ToolMenuItem(download));
        deviceMenu.addSeparator();
        deviceMenu.add(new ToolMenuItem(diagnose));
        deviceMenu.add(new ToolMenuItem(dateTime));
        deviceMenu.add(new ToolMenuItem(pin));
        deviceMenu.add(new ToolMenuItem(io));
        deviceMenu.addSeparator();
        deviceMenu.add(new ToolMenuItem(searchDeviceTool));
        deviceMenu.add(new ToolMenuItem(remoteAccessTool));
        deviceMenu.add(new ToolMenuItem(hangUpTool));
        // The shut down item starts hidden; checkShutDownStatus shows it when config.ini requests
        // it.
        shutDownItem = new ToolMenuItem(shutDown);
        shutDownItem.setVisible(false);
        deviceMenu.add(shutDownItem);
        menuBar.add(deviceMenu);

        languageMenu = new JMenu();
        languageMenu.add(new ToolMenuItem(english));
        languageMenu.add(new ToolMenuItem(german));
        menuBar.add(languageMenu);

        helpMenu = new JMenu();
        helpMenu.add(new ToolMenuItem(about));
        menuBar.add(helpMenu);
        setJMenuBar(menuBar);

        // tool bar
        JToolBar toolBar = new JToolBar();
        toolBar.setRollover(true);
        addToolButton(toolBar, open);
        addToolButton(toolBar, save);
        addToolButton(toolBar, preview);
        toolBar.addSeparator();
        addActionButton(toolBar, undoAction);
        addActionButton(toolBar, redoAction);
        toolBar.addSeparator();
        addToolButton(toolBar, upload);
        addToolButton(toolBar, download);
        addToolButton(toolBar, diagnose);
        addToolButton(toolBar, dateTime);
        addToolButton(toolBar, pin);
        addToolButton(toolBar, io);
        toolBar.addSeparator();
        addToolButton(toolBar, searchDeviceTool);
        addToolButton(toolBar, remoteAccessTool);
        addToolButton(toolBar, hangUpTool);
        // The shut down tool gets no tool bar button, so it can be reached only from the Device
        // menu.
        toolBar.addSeparator();
        addToolButton(toolBar, about);
        addToolButton(toolBar, exitTool);
        getContentPane().add(toolBar, BorderLayout.NORTH);

        // tabs
        workingJTabbedPane = new JTabbedPane();
        settingsPanel = new SettingsPanel();
        // The panel observes the language model for its own labels; rebuildSettingsPanel repeats
        // this registration for each replacement panel.
        languageModel.addObserver(settingsPanel);
        workingJTabbedPane.addTab(FastSMSSetLanguage.getDefault().getString("IDS_SETTINGS"), new JScrollPane(settingsPanel));
        getContentPane().add(workingJTabbedPane, BorderLayout.CENTER);

        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                // The close button runs the same exit tool as the File menu, so both ways of
                // closing behave the same.
                exitTool.enabledTool();
            }
        });
        // pack sizes the frame from the 920 x 780 preferred size set above, and the frame is then
        // centered on screen.
        pack();
        setLocationRelativeTo(null);
    }

    /**
     * Each tool bar button is registered as a language observer so its label follows a language
     * switch.
     */
    private void addToolButton(JToolBar toolBar, AbstractTool tool) {
        FastSMSSetToolButton b = new FastSMSSetToolButton(tool);
        languageModel.addObserver(b);
        toolBar.add(b);
    }

    /**
     * Undo and redo buttons show only their icon and take no focus, so a click leaves the keyboard
     * focus where it was.
     */
    private void addActionButton(JToolBar toolBar, Action action) {
        JButton b = new JButton(action);
        b.setHideActionText(true);
        b.setFocusable(false);
        toolBar.add(b);
    }

    /**
     * Menu item of one tool: label and 16 px icon, follows the tool's state and the language and
     * runs the tool when chosen.
     */
    private class ToolMenuItem extends JMenuItem implements Observer {

        private AbstractTool tool;

        /**
         * Registers with both the tool and the language model; nothing in this class removes it
         * again.
         */
        ToolMenuItem(AbstractTool t) {
            tool = t;
            setIcon(tool.getIcon16());
            showTool();
            addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // Choosing the item calls the tool's enabledTool, the same call the
                    // window-closing listener makes for the exit tool.
                    tool.enabledTool();
                }
            });
            tool.addObserver(this);
            languageModel.addObserver(this);
        }

        /**
         * A language change first makes the tool refresh its label; every notification then copies
         * the label and enabled state into the item.
         */
        public void update(Observable o, Object arg) {
            if (o == languageModel) {
                tool.updateLabel();
            }
            showTool();
        }

        private void showTool() {
            setText(tool.getLabel());
            setEnabled(tool.isEnabled());
        }
    }
}
