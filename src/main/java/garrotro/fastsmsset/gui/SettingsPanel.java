/*
 * Builds and drives the settings screen: an inner Swing tab lays out general, access,
 * status-receiver and status-message controls at fixed positions and fills them from the shared
 * Settings model. Each check box, radio button and combo writes back to that model as soon as it
 * fires, while typed text is copied only when saveData runs. The outer panel observes the Settings
 * and Phonebook models and, with the undo-redo wrapper stopped, refreshes the receiver boxes,
 * search mode or character counters when they change. It also offers the checks run before saving:
 * PIN length, password, description clash with the phonebook, receivers and over-long messages.
 * The per-message limit depends on the I/O status option and is shared through max_char_count with
 * the input and output port GUIs.
 */
package garrotro.fastsmsset.gui;

import garrotro.fastsmsset.brand.BrandContainer;
import garrotro.fastsmsset.gui.settings.GuiSettings;
import garrotro.fastsmsset.gui.tool.undoredo.UndoRedoWrapper;
import garrotro.fastsmsset.gui.util.language.FastSMSSetLanguage;
import garrotro.fastsmsset.model.DataContainer;
import garrotro.fastsmsset.model.LanguageModel;
import garrotro.fastsmsset.model.PeriodicalTime;
import garrotro.fastsmsset.model.Phonebook;
import garrotro.fastsmsset.model.Receiver;
import garrotro.fastsmsset.model.Settings;
import garrotro.lib.util.sizefilter.DocumentSizeFilter;
import garrotro.lib.util.sizefilter.MessageDocumentSizeFilter;
import garrotro.lib.util.sizefilter.NumberInputDocumentSizeFilter;
import garrotro.lib.util.sizefilter.TimeInputDocumentSizeFilter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.InputVerifier;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.text.AbstractDocument;
import javax.swing.text.Document;

/**
 * Outer panel that owns the model reference, the receiver box array and the character counters;
 * the inner SettingsTab is a non-static inner class and reads and writes these fields directly.
 */
public class SettingsPanel extends BasePanel implements Observer {

    /**
     * Shared Settings model from the DataContainer singleton. It is assigned first in the
     * constructor because the SettingsTab constructor reads it to choose the limit, install
     * filters and load every widget.
     */
    private Settings settings;
    /**
     * The single tab holding every widget; the public check methods of this panel forward to it.
     */
    private SettingsTab stab;
    /**
     * Holds the five receiver boxes rn1 to rn5 in order. The slots stay null until
     * getAvailableReceivers fills them, which the tab constructor already does through getData, so
     * setReceivers always finds them filled.
     */
    private JComboBox[] jcb = new JComboBox[5];
    /**
     * Current per-message limit, switched between MaxCharCount and MaxCharCountExceptIOStatus by
     * the I/O status option. The tab constructor and setMaxCharCount change it; update, the caret
     * handlers and the remaining labels read it.
     */
    protected int max_char_count = GuiSettings.MaxCharCount;
    /**
     * Remaining counts for message_text, startup_text and power_failure_text in that order, each
     * computed as max_char_count minus the measured length; a negative value means that text is
     * over the limit.
     */
    protected int remaining_char_count1;
    protected int remaining_char_count2;
    protected int remaining_char_count3;
    /**
     * Over-long message count from the last setMaxCharCount run; reset there, raised for each of
     * the three text areas found over the limit and by addTooLongMessageCount.
     */
    private int toolong_message_count;
    /**
     * Fields found over the limit. Null until setMaxCharCount first runs; each run replaces it
     * with a new list that is also handed to every port GUI.
     */
    private ArrayList<TooLongMessageField> wrongField;

    /** Creates new form SettingsPanel */
    public SettingsPanel() {
        // Must come before new SettingsTab, whose constructor reads settings to pick the limit,
        // install the document filters and load the widgets.
        settings = DataContainer.getDefaultInstance().getSettings();
        settings.addObserver(this);
        stab = new SettingsTab();
        /* The receivers in Settings must follow changes to the phonebook */
        DataContainer.getDefaultInstance().getPhonebook().addObserver(this);
        // contentPanel comes from BasePanel; the tab fills its centre so it takes the whole
        // content area.
        contentPanel.setLayout(new BorderLayout());
        contentPanel.add(stab, BorderLayout.CENTER);
        // Applies the current language to the panel title and to every label and border in the
        // tab.
        changeLanguage();
    }

    /**
     * Observer callback for the models this panel listens to. Exactly one branch runs per call,
     * tried in order: language model, phonebook, then the general and status change flags of
     * Settings. When both flags are set, only the general branch runs and the status counters wait
     * for a later notification.
     */
    @Override
    public void update(Observable Model, Object arg) {

        // The widget changes below are made while the undo-redo wrapper is stopped; it is started
        // again at the end whichever branch ran.
        stopUndoRedoWrapper();
        if (Model instanceof LanguageModel) {
            changeLanguage();
        } else if (Model instanceof Phonebook) {
            // Rebuilds all five receiver boxes from the phonebook and reselects the receivers
            // stored in Settings, so a renamed or removed entry shows at once.
            stab.getAvailableReceivers();
        } else if (this.settings.getGeneralSettingChangedValue()) {
            // Both radio buttons are set so the group shows the model's search mode even when it
            // was changed elsewhere; the flag is then cleared so the next notification is not
            // taken for a general change.
            stab.automatic_search.setSelected(this.settings.isProviderSearchAutomatic());
            stab.manual_search.setSelected(!settings.isProviderSearchAutomatic());
            this.settings.closeGeneralSettingChanged();
        } else if (this.settings.getStatusSettingChangedValue()) {
            // Recomputes the three counts from the texts stored in the model, not from the text
            // areas. With a limit of 100 and a 96-unit startup text, the second counter shows 4.
            remaining_char_count1 = max_char_count - MessageLengthChecker.getLength(this.settings.getPeriodicallySendText());
            remaining_char_count2 = max_char_count - MessageLengthChecker.getLength(this.settings.getStartupText());
            remaining_char_count3 = max_char_count - MessageLengthChecker.getLength(this.settings.getPowerFailureText());
            stab.remain_char_count1.setText(Integer.toString(remaining_char_count1));
            stab.remain_char_count2.setText(Integer.toString(remaining_char_count2));
            stab.remain_char_count3.setText(Integer.toString(remaining_char_count3));
            // Clearing the flag makes later notifications skip this branch until Settings raises
            // it again.
            this.settings.closeStatusSettingChanged();
        }
        startUndoRedoWrapper();

    }

    /**
     * Calls to change language on all tabs
     */
    @Override
    public void changeLanguage() {
        // Updates the base panel's title and label first, then every text and border inside the
        // tab.
        changeLanguage(FastSMSSetLanguage.getDefault().getString("IDS_TILTLE_SETTINGS"), FastSMSSetLanguage.getDefault().getString("IDS_SETTINGS"));
        stab.changeLanguage();

    }

    /**
     * Calls for save data from each tab. SetData
     */
    @Override
    public void saveData() {
        // Copies only typed text into Settings; toggles and combos were written by their own
        // handlers, and receivers are written by setReceivers.
        stab.setData();
    }

    /**
     * Adds to the counter that setMaxCharCount resets at its start; calls made while it is passing
     * the limit to the port GUIs are included in its final result.
     */
    public void addTooLongMessageCount(int count) {
        toolong_message_count += count;
    }

    /**
     * Returns false after switching to the first tab, focusing the PIN field and showing an error
     * when fewer characters than GuiSettings.PIN1_LENGTH are entered.
     */
    public boolean checkPIN() {
        return stab.checkPIN();
    }

    /**
     * Returns true without any check while the password field is disabled.
     */
    public boolean checkPassword() {
        return stab.checkPassword();
    }

    /**
     * Returns true when the description text is already found in the phonebook, after showing an
     * error; false means there is no clash.
     */
    public boolean checkDeviceDescription() {
        return stab.checkDeviceDescription();

    }

    /**
     * Reapplies the current limit to every message field and returns true when at least one
     * message is over it; getTooLongMessageField then lists those fields.
     */
    public boolean checkCharTooLong() {
        return stab.setMaxCharCount();
    }

    /**
     * Returns null until setMaxCharCount has run once; afterwards the list built by its last run.
     */
    public ArrayList<TooLongMessageField> getTooLongMessageField() {
        return wrongField;
    }

    /**
     * Calls for check receivers on the current tab.
     * Calls setReceivers to create and set receivers.
     * @return true if the receivers are valid, false if not
     */
    @Override
    public boolean checkReceivers() {
        // Writes the on-screen box selections into Settings first, so the DataContainer check sees
        // what the user chose rather than the last saved state.
        setReceivers();
        boolean canPass = true;
        /* Only check receivers when the phonebook has entries */
        if (!DataContainer.getDefaultInstance().isPhonebookEmpty()) {
            /* Remote Status Inquiry */
            if (stab.remote_status_inquiry.isSelected()
                    /* Send I/O status #1 */
                    || stab.send_status_1.isSelected()
                    /* Send status message #2 */
                    || stab.send_status_2.isSelected()
                    /* Startup message */
                    || stab.startup_message.isSelected()
                    /* Power failure message */
                    || stab.power_failure_message.isSelected()) {
                // Receivers are checked only when at least one of the five status options is on;
                // with all of them off, or with an empty phonebook, the method returns true.
                canPass = DataContainer.getDefaultInstance().checkReceivers(true, false);
            }
            // On failure the first tab is brought forward and the first receiver box focused, so
            // the user is taken to the boxes that need a fix.
            if (!canPass) {
                /* Jump to the first tab */
                Gui.getDefaultInstance().getWorkingJTabbedPane().setSelectedIndex(0);
                stab.rn1.requestFocusInWindow();
            }
        }
        return canPass;
    }

    /**
     * Stores the selected receivers in the settings model
     */
    public void setReceivers() {
        // Rebuilds the model list from scratch. Boxes with no selection are skipped, so the list
        // has no gaps: with boxes 1 and 3 chosen and 2 empty, it holds two receivers, which
        // getAvailableReceivers later shows in boxes 1 and 2.
        this.settings.getReceivers().clear();
        for (int i = 0; i < 5; i++) {
            int selectedIndex = jcb[i].getSelectedIndex();
            if (selectedIndex >= 0) {
                // The box index is used as the phonebook index; this holds because every box model
                // is built from getPhonebook().getInformation() in phonebook order. The same entry
                // chosen in two boxes is added twice.
                Receiver temp = DataContainer.getDefaultInstance().getPhonebook().getReceiverAt(selectedIndex);
                this.settings.getReceivers().add(temp);
            }
        }
    }

    /**
     * Inner tab holding every widget. It reads and writes the outer panel's settings, limit,
     * counters and receiver array directly, and provides the language, data and undo-redo hooks
     * the outer panel calls.
     */
    class SettingsTab extends JPanel implements GuiInterface {

        public SettingsTab() {

            // The limit must be chosen before initComponents, which prints it into the three
            // remaining labels.
            if (settings.getSendStatus() == true) {
                max_char_count = GuiSettings.MaxCharCountExceptIOStatus;
            }
            // Order matters: widgets are created, then filled from Settings, and only after that
            // registered with the undo-redo wrapper and the wrapper started.
            initComponents();
            getData();

            makeUndoRedoWrapper(urWrapper);
            startUndoRedoWrapper();
        }

        @Override
        public void changeLanguage() {
            // Re-reads every border, label and tooltip from the current language; the three
            // remaining labels are formatted with the current max_char_count.
            GeneralSettingPanel.setBorder(BorderFactory.createTitledBorder(FastSMSSetLanguage.getDefault().getString("IDS_GENERAL_SETTINGS")));
            StatusReceiverPanel.setBorder(BorderFactory.createTitledBorder(FastSMSSetLanguage.getDefault().getString("IDS_STATUS_RECEVIER")));
            StatusSettingPanel.setBorder(BorderFactory.createTitledBorder(FastSMSSetLanguage.getDefault().getString("IDS_STATUS_SETTING")));
            AccessPanel.setBorder(BorderFactory.createTitledBorder(FastSMSSetLanguage.getDefault().getString("IDS_ACCESS")));

            select_device_type.setText(FastSMSSetLanguage.getDefault().getString("IDS_DEVICE_SELECT"));
            enterPIN.setText(FastSMSSetLanguage.getDefault().getString("IDS_ENTER_PIN"));
            provider_search.setText(FastSMSSetLanguage.getDefault().getString("IDS_PROVIDER_TYPE"));
            automatic_search.setText(FastSMSSetLanguage.getDefault().getString("IDS_AUTOMATIC"));
            manual_search.setText(FastSMSSetLanguage.getDefault().getString("IDS_MANUAL"));

            receiver5.setText(FastSMSSetLanguage.getDefault().getString("IDS_RECEIVER_5"));
            receiver1.setText(FastSMSSetLanguage.getDefault().getString("IDS_RECEIVER_1"));
            receiver2.setText(FastSMSSetLanguage.getDefault().getString("IDS_RECEIVER_2"));
            receiver3.setText(FastSMSSetLanguage.getDefault().getString("IDS_RECEIVER_3"));
            receiver4.setText(FastSMSSetLanguage.getDefault().getString("IDS_RECEIVER_4"));

            power_failure_message.setText(FastSMSSetLanguage.getDefault().getString("IDS_POWER_FAILURE"));
            IOstatus.setText(FastSMSSetLanguage.getDefault().getString("IDS_KEYWORD"));
            send_status_1.setText(FastSMSSetLanguage.getDefault().getString("IDS_SEND_IO_STATUS"));
            send_status_2.setText(FastSMSSetLanguage.getDefault().getString("IDS_CYCLIC_MESSAGE"));
            monthly.setText(FastSMSSetLanguage.getDefault().getString("IDS_MONTHLY"));
            daily.setText(FastSMSSetLanguage.getDefault().getString("IDS_DAILY"));
            weekly.setText(FastSMSSetLanguage.getDefault().getString("IDS_WEEKLY"));

            remaining_chars3.setText(String.format(FastSMSSetLanguage.getDefault().getString("IDS_REMAINING"), SettingsPanel.this.max_char_count));

            remote_status_inquiry.setText(FastSMSSetLanguage.getDefault().getString("IDS_REMOTE_INQUIRY"));
            startup_message.setText(FastSMSSetLanguage.getDefault().getString("IDS_STARTUP_MESSAGE"));

            remaining_chars1.setText(String.format(FastSMSSetLanguage.getDefault().getString("IDS_REMAINING"), SettingsPanel.this.max_char_count));
            remaining_chars2.setText(String.format(FastSMSSetLanguage.getDefault().getString("IDS_REMAINING"), SettingsPanel.this.max_char_count));
            // Weekday names depend on the language, so the model is rebuilt and the weekday stored
            // in Settings reselected.
            weekday.setModel(new DefaultComboBoxModel(PeriodicalTime.getWeekdayModel()));
            weekday.setSelectedItem(settings.getPeriodicalTime().getWeekday());
            localAuthentication.setText(FastSMSSetLanguage.getDefault().getString("IDS_LOCAL_AUTHENTICATION"));
            lpassword.setText(FastSMSSetLanguage.getDefault().getString("IDS_PASSWORD"));
            remoteCSD.setText(FastSMSSetLanguage.getDefault().getString("IDS_REMOTE_CSD_ACCESS"));
            // The device list is rebuilt after settings.changeDeviceName and the old index
            // reapplied, which keeps the selection as long as the list keeps the same order and
            // length.
            int selectIndex = devicename.getSelectedIndex();
            // update the device names and keep the selection
            settings.changeDeviceName();
            devicename.setModel(new DefaultComboBoxModel<String>(new String[]{Settings.CMS10D, Settings.CMS10AD, Settings.CMS10DF, Settings.CMS10ADF, Settings.CMS10ACDF}));
            devicename.setSelectedIndex(selectIndex);
            daytimesave.setText(FastSMSSetLanguage.getDefault().getString("IDS_DAYLIGHT_TIME"));
            description.setText(FastSMSSetLanguage.getDefault().getString("IDS_DESCRIPTION"));
            description.setToolTipText(FastSMSSetLanguage.getDefault().getString("IDS_TIP_SEND_DESCRIPTION"));
            trailingMessageInfo.setText(FastSMSSetLanguage.getDefault().getString("IDS_TRAILING_MESSAGE_INFO"));
            trailingMessageInfo.setToolTipText(FastSMSSetLanguage.getDefault().getString("IDS_TIP_SEND_TRAILING_MESSAGE_INFO"));
        }

        @Override
        public void getData() {
            // General settings first, which also fills the receiver boxes and jcb, then the status
            // options.
            getGeneralSettingData();
            getStatusSettingData();
        }

        public void getGeneralSettingData() {
            PINcode.setText(settings.getPIN1());
            automatic_search.setSelected(settings.isProviderSearchAutomatic());
            manual_search.setSelected(!settings.isProviderSearchAutomatic());
            description.setSelected(settings.getDescriptionStatus());

            // For the two basic device names the description field is always editable; for other
            // devices it follows the description check box.
            if (settings.getDeviceName().equals("CMS-10AD") || settings.getDeviceName().equals("CMS-10")) {
                des.setEnabled(true);
            } else {
                des.setEnabled(description.isSelected());
            }
            des.setText(settings.getSMSRelayDescription());

            // Fills jcb and the five receiver boxes; setReceivers depends on this having run.
            getAvailableReceivers();
            // The access boxes are set before setCSDConnectionPanel, which reads their state to
            // enable or disable the password field.
            remoteCSD.setSelected(settings.getRemoteCSDEnable());
            localAuthentication.setSelected(settings.getLocalAuthenticateEnable());
            enterPassword.setText(settings.getPassword());
            String deviceType = settings.getDeviceType();
            // JComboBox notifies its action listeners on setSelectedItem, so
            // devicenameActionPerformed also runs here; the two calls below then align the
            // dependent controls with the stored device type.
            devicename.setSelectedItem(settings.getDeviceName());
            setCSDConnectionPanel(deviceType);
            setNewFunctionalityStatus(deviceType);
            daytimesave.setSelected(settings.getDayLightTimeSaving());
            trailingMessageInfo.setSelected(settings.getTrailingMessageStatus());
        }

        public void getStatusSettingData() {

            // Each input is enabled only while its option is on: the keyword needs remote inquiry,
            // the schedule controls and periodic text need send_status_2, the weekday box also
            // needs weekly and the day box also needs monthly.
            remote_status_inquiry.setSelected(settings.getAllowRemoteStatus());
            state_input.setText(settings.getStateCommand());
            state_input.setEnabled(remote_status_inquiry.isSelected());
            send_status_1.setSelected(settings.getSendStatus());
            boolean periodic = settings.getSendMessagePeriodically();
            send_status_2.setSelected(periodic);
            daily.setEnabled(periodic);
            weekly.setEnabled(periodic);
            monthly.setEnabled(periodic);
            PeriodicalTime pt = settings.getPeriodicalTime();
            daily.setSelected(pt.getDaily());
            time.setText(pt.getTime());
            time.setEnabled(periodic);
            weekly.setSelected(pt.getWeekly());
            weekday.setEnabled(pt.getWeekly() && periodic);
            weekday.setSelectedItem(pt.getWeekday());
            monthly.setSelected(pt.getMonthly());
            day.setSelectedItem(pt.getDay());
            day.setEnabled(pt.getMonthly() && periodic);
            message_text.setText(settings.getPeriodicallySendText());
            message_text.setEnabled(periodic);
            startup_message.setSelected(settings.getStartupMessage());
            startup_text.setEnabled(startup_message.isSelected());
            startup_text.setText(settings.getStartupText());
            power_failure_message.setSelected(settings.getPowerFailureMessage());
            power_failure_text.setEnabled(power_failure_message.isSelected());
            power_failure_text.setText(settings.getPowerFailureText());
            // remaining character count for each text area
            remaining_char_count1 = SettingsPanel.this.max_char_count - MessageLengthChecker.getLength(settings.getPeriodicallySendText());
            remaining_char_count2 = SettingsPanel.this.max_char_count - MessageLengthChecker.getLength(settings.getStartupText());
            remaining_char_count3 = SettingsPanel.this.max_char_count - MessageLengthChecker.getLength(settings.getPowerFailureText());
            // Counts are shown signed, so a text three units over the limit shows -3.
            remain_char_count1.setText(Integer.toString(remaining_char_count1));
            remain_char_count2.setText(Integer.toString(remaining_char_count2));
            remain_char_count3.setText(Integer.toString(remaining_char_count3));
        }

        @Override
        public void setData() {
            // Only typed text is copied here; the password's char array is turned into a String,
            // while the PIN array is passed to Settings as it is.
            settings.setPIN1(PINcode.getPassword());
            settings.setPassword(String.copyValueOf(enterPassword.getPassword()));
            settings.setStateCommand(state_input.getText());
            settings.setPeriodicallySendText(message_text.getText());
            settings.setStartupText(startup_text.getText());
            settings.setPowerFailureText(power_failure_text.getText());
            // Passes false as the second argument, while desFocusLost passes true; what that
            // argument changes is decided inside Settings.
            settings.setSMSRelayDescription(des.getText(), false);
            // The time text is written through the PeriodicalTime object held by Settings.
            settings.getPeriodicalTime().setTime(time.getText());
        }

        public boolean checkPIN() {
            // The verifier is created on each call and is not installed on PINcode with
            // setInputVerifier, so the PIN is checked only when checkPIN runs.
            PINInputVerifier pv = new PINInputVerifier(GuiSettings.PIN1_LENGTH);
            return (pv.verify(PINcode));
        }

        public boolean checkPassword() {
            if (enterPassword.isEnabled()) {
                // GuiSettings.MIN_PASSWORD_LENGTH is handed to PasswordInputVerifier, and its
                // verify result is returned unchanged.
                PasswordInputVerifier passv = new PasswordInputVerifier(GuiSettings.MIN_PASSWORD_LENGTH);
                return passv.verify(enterPassword);
            }
            return true;
        }

        public boolean checkDeviceDescription() {

            // Looks for the description text among the phonebook entries; a hit switches to the
            // first tab, shows an error and focuses the description field.
            boolean inPhonebook = DataContainer.getDefaultInstance().getPhonebook().containDeviceDescription(des.getText());

            if (inPhonebook) {
                //Set current tab to first
                Gui.getDefaultInstance().getWorkingJTabbedPane().setSelectedIndex(0);
                JOptionPane.showMessageDialog(Gui.getDefaultInstance(), FastSMSSetLanguage.getDefault().getString("IDS_INVALIDATE_DESCRIPTION"), FastSMSSetLanguage.getDefault().getString("IDS_MSG_ERROR"), JOptionPane.ERROR_MESSAGE);
                stab.des.requestFocusInWindow();

            }
            return inPhonebook;
        }

        /**
         * Fills the receiver boxes from the phonebook and selects the
         * receivers stored in the settings.
         * The observer calls this method to show the receivers.
         */
        public void getAvailableReceivers() {
            // The array is refilled on every call, which also covers the first call made from the
            // tab constructor.
            jcb[0] = rn1;
            jcb[1] = rn2;
            jcb[2] = rn3;
            jcb[3] = rn4;
            jcb[4] = rn5;

            DefaultComboBoxModel[] model = new DefaultComboBoxModel[5];

            for (int i = 0; i < 5; i++) {
                // Each box gets its own model over the same phonebook information; a single shared
                // DefaultComboBoxModel would tie all five selections together.
                model[i] = new DefaultComboBoxModel(DataContainer.getDefaultInstance().getPhonebook().getInformation());
                jcb[i].setModel(model[i]);
            }

            // Stored receivers fill the boxes in list order and boxes past the list size are
            // cleared. Each setSelectedItem call notifies the box's action listener, which marks
            // the data as changed.
            int receiverSize = settings.getReceivers().size();
            for (int i = 0; i < 5; i++) {
                if (i < receiverSize) {
                    jcb[i].setSelectedItem(settings.getReceivers().get(i).getInformation());
                } else {
                    jcb[i].setSelectedItem(null);
                }

            }
        }

        /**
         * Does nothing; model changes reach the tab through the outer panel's update.
         */
        @Override
        public void update(Observable o, Object arg) {
        }

        @Override
        public void makeUndoRedoWrapper(UndoRedoWrapper urWrapper) {
            // Registers the eight typed text components; check boxes, radio buttons and combos are
            // not registered with the wrapper.
            urWrapper.addTextComponent(this.PINcode);
            urWrapper.addTextComponent(this.des);
            urWrapper.addTextComponent(this.state_input);
            urWrapper.addTextComponent(this.time);
            urWrapper.addTextComponent(this.message_text); // Status message #2: 
            urWrapper.addTextComponent(this.startup_text); // Startup message
            urWrapper.addTextComponent(this.power_failure_text); // Power failure message
            urWrapper.addTextComponent(this.enterPassword);
        }

        /**
         * Builds the components of the settings tab.
         */
        private void initComponents() {
            // buttonGroup1 keeps automatic and manual search exclusive and buttonGroup2 keeps
            // daily, weekly and monthly exclusive; the groups need no field because only the
            // buttons refer to them.
            ButtonGroup buttonGroup1 = new ButtonGroup();
            ButtonGroup buttonGroup2 = new ButtonGroup();
            GeneralSettingPanel = new JPanel();
            select_device_type = new JLabel();
            enterPIN = new JLabel();
            provider_search = new JLabel();
            automatic_search = new JRadioButton();
            manual_search = new JRadioButton();
            des = new JTextField();
            devicename = new JComboBox();
            PINcode = new JPasswordField();
            daytimesave = new JCheckBox();
            description = new JCheckBox();
            trailingMessageInfo = new JCheckBox();
            StatusReceiverPanel = new JPanel();
            receiver5 = new JLabel();
            receiver1 = new JLabel();
            receiver2 = new JLabel();
            receiver3 = new JLabel();
            receiver4 = new JLabel();
            rn1 = new JComboBox();
            rn2 = new JComboBox();
            rn3 = new JComboBox();
            rn4 = new JComboBox();
            rn5 = new JComboBox();
            StatusSettingPanel = new JPanel();
            power_failure_message = new JCheckBox();
            IOstatus = new JLabel();
            remain_char_count3 = new JTextField();
            send_status_1 = new JCheckBox();
            send_status_2 = new JCheckBox();
            monthly = new JRadioButton();
            daily = new JRadioButton();
            weekly = new JRadioButton();
            day = new JComboBox();
            weekday = new JComboBox();
            JScrollPane jScrollPane1 = new JScrollPane();
            power_failure_text = new JTextArea();
            remaining_chars3 = new JLabel();
            state_input = new JTextField();
            remote_status_inquiry = new JCheckBox();
            startup_message = new JCheckBox();
            JScrollPane jScrollPane2 = new JScrollPane();
            message_text = new JTextArea();
            JScrollPane jScrollPane3 = new JScrollPane();
            startup_text = new JTextArea();
            remaining_chars1 = new JLabel();
            remain_char_count1 = new JTextField();
            remaining_chars2 = new JLabel();
            remain_char_count2 = new JTextField();
            time = new JTextField();
            AccessPanel = new JPanel();
            lpassword = new JLabel();
            enterPassword = new JPasswordField();
            localAuthentication = new JCheckBox();
            remoteCSD = new JCheckBox();

            // Null layout: every child is placed with setBounds in pixels, so moving or resizing
            // one control means shifting its neighbours by hand.
            setName(FastSMSSetLanguage.getDefault().getString("IDS_SETTINGS"));
            setLayout(null);

            GeneralSettingPanel.setBorder(BorderFactory.createTitledBorder(FastSMSSetLanguage.getDefault().getString("IDS_GENERAL_SETTINGS")));
            GeneralSettingPanel.setLayout(null);

            select_device_type.setText(FastSMSSetLanguage.getDefault().getString("IDS_DEVICE_SELECT"));
            GeneralSettingPanel.add(select_device_type);
            select_device_type.setBounds(10, 30, 200, 20);

            enterPIN.setText(FastSMSSetLanguage.getDefault().getString("IDS_ENTER_PIN"));
            GeneralSettingPanel.add(enterPIN);
            enterPIN.setBounds(10, 60, 200, 20);

            provider_search.setText(FastSMSSetLanguage.getDefault().getString("IDS_PROVIDER_TYPE"));
            GeneralSettingPanel.add(provider_search);
            provider_search.setBounds(10, 85, 120, 20);

            buttonGroup1.add(automatic_search);
            automatic_search.setText(FastSMSSetLanguage.getDefault().getString("IDS_AUTOMATIC"));
            automatic_search.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent evt) {
                    automatic_searchActionPerformed(evt);
                }
            });
            GeneralSettingPanel.add(automatic_search);
            automatic_search.setBounds(130, 85, 120, 23);

            buttonGroup1.add(manual_search);
            manual_search.setText(FastSMSSetLanguage.getDefault().getString("IDS_MANUAL"));
            manual_search.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent evt) {
                    manual_searchActionPerformed(evt);
                }
            });
            GeneralSettingPanel.add(manual_search);
            manual_search.setBounds(250, 85, 95, 23);

            // The description field gets a message verifier, a size filter of
            // GuiSettings.DES_LENGTH, and writes itself to Settings whenever focus leaves it.
            des.setInputVerifier(new MessageInputVerifier());
            Document desdoc = des.getDocument();
            AbstractDocument absdesDoc = (AbstractDocument) desdoc;
            absdesDoc.setDocumentFilter(new DocumentSizeFilter(GuiSettings.DES_LENGTH));
            des.addFocusListener(new FocusAdapter() {

                @Override
                public void focusLost(FocusEvent evt) {
                    desFocusLost(evt);
                }
            });
            GeneralSettingPanel.add(des);
            des.setBounds(165, 116, 180, 20);

            // The model order must match BrandContainer.DEVICE_TYPES, because
            // devicenameActionPerformed maps the selected index into that array; changeLanguage
            // rebuilds the same list.
            devicename.setModel(new DefaultComboBoxModel<String>(new String[]{Settings.CMS10D, Settings.CMS10AD, Settings.CMS10DF, Settings.CMS10ADF, Settings.CMS10ACDF}));
            devicename.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent evt) {
                    devicenameActionPerformed(evt);
                }
            });
            GeneralSettingPanel.add(devicename);
            devicename.setBounds(210, 30, 135, 20);

            // PINcode gets a numeric size filter of GuiSettings.PIN1_LENGTH and a masking echo
            // character.
            PINcode.setColumns(4);
            Document pdoc = PINcode.getDocument();
            AbstractDocument abspDoc = (AbstractDocument) pdoc;
            abspDoc.setDocumentFilter(new NumberInputDocumentSizeFilter(GuiSettings.PIN1_LENGTH));
            PINcode.setEchoChar('\u2022');
            GeneralSettingPanel.add(PINcode);
            PINcode.setBounds(210, 60, 135, 20);

            daytimesave.setText(FastSMSSetLanguage.getDefault().getString("IDS_DAYLIGHT_TIME"));
            daytimesave.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent evt) {
                    daytimesaveActionPerformed(evt);
                }
            });
            GeneralSettingPanel.add(daytimesave);
            daytimesave.setBounds(10, 175, 340, 23);

            description.setText(FastSMSSetLanguage.getDefault().getString("IDS_DESCRIPTION"));
            description.setToolTipText(FastSMSSetLanguage.getDefault().getString("IDS_TIP_SEND_DESCRIPTION"));
            description.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent evt) {
                    descriptionActionPerformed(evt);
                }
            });
            GeneralSettingPanel.add(description);
            description.setBounds(10, 115, 150, 23);

            trailingMessageInfo.setText(FastSMSSetLanguage.getDefault().getString("IDS_TRAILING_MESSAGE_INFO"));
            trailingMessageInfo.setToolTipText(FastSMSSetLanguage.getDefault().getString("IDS_TIP_SEND_TRAILING_MESSAGE_INFO"));
            trailingMessageInfo.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent evt) {
                    trailingMessageInfoActionPerformed(evt);
                }
            });
            GeneralSettingPanel.add(trailingMessageInfo);
            trailingMessageInfo.setBounds(10, 145, 340, 23);

            // General settings take the top left; the access panel sits below at y 230 and the
            // receiver panel at y 330, with status settings on the right at x 410.
            add(GeneralSettingPanel);
            GeneralSettingPanel.setBounds(20, 20, 360, 210);

            StatusReceiverPanel.setBorder(BorderFactory.createTitledBorder(FastSMSSetLanguage.getDefault().getString("IDS_STATUS_RECEVIER")));
            StatusReceiverPanel.setLayout(null);

            // Receiver labels sit 40 pixels apart starting at y 15, each 20 pixels above its box.
            receiver5.setText(FastSMSSetLanguage.getDefault().getString("IDS_RECEIVER_5"));
            StatusReceiverPanel.add(receiver5);
            receiver5.setBounds(50, 175, 220, 20);

            receiver1.setText(FastSMSSetLanguage.getDefault().getString("IDS_RECEIVER_1"));
            StatusReceiverPanel.add(receiver1);
            receiver1.setBounds(50, 15, 220, 20);

            receiver2.setText(FastSMSSetLanguage.getDefault().getString("IDS_RECEIVER_2"));
            StatusReceiverPanel.add(receiver2);
            receiver2.setBounds(50, 55, 220, 20);

            receiver3.setText(FastSMSSetLanguage.getDefault().getString("IDS_RECEIVER_3"));
            StatusReceiverPanel.add(receiver3);
            receiver3.setBounds(50, 95, 220, 20);

            receiver4.setText(FastSMSSetLanguage.getDefault().getString("IDS_RECEIVER_4"));
            StatusReceiverPanel.add(receiver4);
            receiver4.setBounds(50, 135, 220, 20);

            // Each receiver box shows up to 50 rows before scrolling; its action events mark the
            // data changed and its key releases can clear it.
            rn1.setMaximumRowCount(50);
            rn1.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent evt) {
                    rn1ActionPerformed(evt);
                }
            });
            rn1.addKeyListener(new KeyAdapter() {

                @Override
                public void keyReleased(KeyEvent evt) {
                    rn1KeyReleased(evt);
                }
            });
            StatusReceiverPanel.add(rn1);
            rn1.setBounds(50, 35, 250, 20);

            rn2.setMaximumRowCount(50);
            // rn2 starts with no selection; getAvailableReceivers sets every box from Settings
            // right after during getData.
            rn2.setSelectedIndex(-1);
            rn2.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent evt) {
                    rn2ActionPerformed(evt);
                }
            });
            rn2.addKeyListener(new KeyAdapter() {

                @Override
                public void keyReleased(KeyEvent evt) {
                    rn2KeyReleased(evt);
                }
            });
            StatusReceiverPanel.add(rn2);
            rn2.setBounds(50, 75, 250, 20);

            rn3.setMaximumRowCount(50);
            rn3.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent evt) {
                    rn3ActionPerformed(evt);
                }
            });
            rn3.addKeyListener(new KeyAdapter() {

                @Override
                public void keyReleased(KeyEvent evt) {
                    rn3KeyReleased(evt);
                }
            });
            StatusReceiverPanel.add(rn3);
            rn3.setBounds(50, 115, 250, 20);

            rn4.setMaximumRowCount(50);
            rn4.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent evt) {
                    rn4ActionPerformed(evt);
                }
            });
            rn4.addKeyListener(new KeyAdapter() {

                @Override
                public void keyReleased(KeyEvent evt) {
                    rn4KeyReleased(evt);
                }
            });
            StatusReceiverPanel.add(rn4);
            rn4.setBounds(50, 155, 250, 20);

            rn5.setMaximumRowCount(50);
            rn5.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent evt) {
                    rn5ActionPerformed(evt);
                }
            });
            rn5.addKeyListener(new KeyAdapter() {

                @Override
                public void keyReleased(KeyEvent evt) {
                    rn5KeyReleased(evt);
                }
            });
            StatusReceiverPanel.add(rn5);
            rn5.setBounds(50, 195, 250, 20);

            add(StatusReceiverPanel);
            StatusReceiverPanel.setBounds(20, 330, 360, 230);

            StatusSettingPanel.setBorder(BorderFactory.createTitledBorder(FastSMSSetLanguage.getDefault().getString("IDS_STATUS_SETTING")));
            StatusSettingPanel.setLayout(null);

            // The status panel stacks, top to bottom, remote inquiry and keyword, I/O status, the
            // periodic schedule and text, the startup text and the power failure text.
            power_failure_message.setText(FastSMSSetLanguage.getDefault().getString("IDS_POWER_FAILURE"));
            power_failure_message.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent evt) {
                    power_failure_messageActionPerformed(evt);
                }
            });
            StatusSettingPanel.add(power_failure_message);
            power_failure_message.setBounds(20, 405, 390, 23);

            IOstatus.setText(FastSMSSetLanguage.getDefault().getString("IDS_KEYWORD"));
            IOstatus.setFocusable(false);
            StatusSettingPanel.add(IOstatus);
            IOstatus.setBounds(40, 55, 170, 20);

            // The three count fields are read-only and cannot take focus; getStatusSettingData
            // overwrites this text with the computed count because the constructor calls getData
            // after initComponents.
            remain_char_count3.setEditable(false);
            remain_char_count3.setText("jTextField1");
            remain_char_count3.setFocusable(false);
            StatusSettingPanel.add(remain_char_count3);
            remain_char_count3.setBounds(375, 490, 40, 20);

            send_status_1.setText(FastSMSSetLanguage.getDefault().getString("IDS_SEND_IO_STATUS"));
            send_status_1.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent evt) {
                    send_status_1ActionPerformed(evt);
                }
            });
            StatusSettingPanel.add(send_status_1);
            send_status_1.setBounds(20, 85, 390, 20);

            send_status_2.setText(FastSMSSetLanguage.getDefault().getString("IDS_CYCLIC_MESSAGE"));
            send_status_2.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent evt) {
                    send_status_2ActionPerformed(evt);
                }
            });
            StatusSettingPanel.add(send_status_2);
            send_status_2.setBounds(20, 115, 390, 20);

            buttonGroup2.add(monthly);
            monthly.setText(FastSMSSetLanguage.getDefault().getString("IDS_MONTHLY"));
            monthly.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent evt) {
                    monthlyActionPerformed(evt);
                }
            });
            StatusSettingPanel.add(monthly);
            monthly.setBounds(280, 140, 91, 23);

            buttonGroup2.add(daily);
            daily.setText(FastSMSSetLanguage.getDefault().getString("IDS_DAILY"));
            daily.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent evt) {
                    dailyActionPerformed(evt);
                }
            });
            StatusSettingPanel.add(daily);
            daily.setBounds(85, 140, 90, 23);

            buttonGroup2.add(weekly);
            weekly.setText(FastSMSSetLanguage.getDefault().getString("IDS_WEEKLY"));
            weekly.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent evt) {
                    weeklyActionPerformed(evt);
                }
            });
            StatusSettingPanel.add(weekly);
            weekly.setBounds(180, 140, 100, 23);

            // Day and weekday models come from PeriodicalTime; changeLanguage rebuilds the weekday
            // list but not the day list.
            day.setModel(new DefaultComboBoxModel(PeriodicalTime.getDayModel()));
            day.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent evt) {
                    dayActionPerformed(evt);
                }
            });
            StatusSettingPanel.add(day);
            day.setBounds(280, 170, 95, 20);

            weekday.setModel(new DefaultComboBoxModel(PeriodicalTime.getWeekdayModel()));
            weekday.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent evt) {
                    weekdayActionPerformed(evt);
                }
            });
            StatusSettingPanel.add(weekday);
            weekday.setBounds(180, 170, 95, 20);

            jScrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
            jScrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);

            power_failure_text.setColumns(20);
            power_failure_text.setLineWrap(true);
            power_failure_text.setRows(3);
            power_failure_text.setWrapStyleWord(true);
            // The area wraps at word boundaries and scrolls only vertically. Its filter depends on
            // the I/O status option at build time; setMaxCharCount later replaces it with a
            // MessageDocumentSizeFilter of the current limit.
            power_failure_text.setInputVerifier(new MessageInputVerifier());
            power_failure_text_doc = power_failure_text.getDocument();
            abs_power_failure_text_Doc = (AbstractDocument) power_failure_text_doc;
            if (settings.getSendStatus()) {
                abs_power_failure_text_Doc.setDocumentFilter(new DocumentSizeFilter(GuiSettings.MaxCharCountExceptIOStatus));
            } else {
                abs_power_failure_text_Doc.setDocumentFilter(new MessageDocumentSizeFilter(GuiSettings.MaxCharCount));
            }
            // Every caret move recomputes the power failure counter, so typing, deleting and even
            // clicking inside the area refresh it.
            power_failure_text.addCaretListener(new CaretListener() {

                @Override
                public void caretUpdate(CaretEvent evt) {
                    power_failure_textCaretUpdate(evt);
                }
            });
            jScrollPane1.setViewportView(power_failure_text);

            StatusSettingPanel.add(jScrollPane1);
            jScrollPane1.setBounds(25, 430, 390, 50);

            remaining_chars3.setText(String.format(FastSMSSetLanguage.getDefault().getString("IDS_REMAINING"), max_char_count));
            remaining_chars3.setFocusable(false);
            StatusSettingPanel.add(remaining_chars3);
            remaining_chars3.setBounds(25, 490, 350, 20);

            // The keyword field uses a message verifier with the optional characters switched off,
            // unlike the message areas, and a size filter of GuiSettings.NORMAL_INPUT_TEXT_LENGTH.
            MessageInputVerifier miv1 = new MessageInputVerifier();
            miv1.setOptionalCharValidStatus(false);
            state_input.setInputVerifier(miv1);
            Document state_inputdoc = state_input.getDocument();
            AbstractDocument absstate_inputDoc = (AbstractDocument) state_inputdoc;
            absstate_inputDoc.setDocumentFilter(new DocumentSizeFilter(GuiSettings.NORMAL_INPUT_TEXT_LENGTH));
            state_input.setColumns(32);
            StatusSettingPanel.add(state_input);
            state_input.setBounds(220, 55, 195, 20);

            remote_status_inquiry.setText(FastSMSSetLanguage.getDefault().getString("IDS_REMOTE_INQUIRY"));
            remote_status_inquiry.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent evt) {
                    remote_status_inquiryActionPerformed(evt);
                }
            });
            StatusSettingPanel.add(remote_status_inquiry);
            remote_status_inquiry.setBounds(20, 25, 400, 23);

            startup_message.setText(FastSMSSetLanguage.getDefault().getString("IDS_STARTUP_MESSAGE"));
            startup_message.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent evt) {
                    startup_messageActionPerformed(evt);
                }
            });
            StatusSettingPanel.add(startup_message);
            startup_message.setBounds(20, 290, 390, 23);

            jScrollPane2.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
            jScrollPane2.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);

            message_text.setColumns(20);
            message_text.setLineWrap(true);
            message_text.setRows(3);
            message_text.setWrapStyleWord(true);
            message_text.setAutoscrolls(false);
            message_text.setInputVerifier(new MessageInputVerifier());
            message_text_doc = message_text.getDocument();
            abs_message_text_Doc = (AbstractDocument) message_text_doc;
            // Same filter choice as the power failure area: the I/O status option at build time
            // picks the filter type and the limit.
            if (settings.getSendStatus()) {
                abs_message_text_Doc.setDocumentFilter(new DocumentSizeFilter(GuiSettings.MaxCharCountExceptIOStatus));
            } else {
                abs_message_text_Doc.setDocumentFilter(new MessageDocumentSizeFilter(GuiSettings.MaxCharCount));
            }
            message_text.addCaretListener(new CaretListener() {

                @Override
                public void caretUpdate(CaretEvent evt) {
                    message_textCaretUpdate(evt);
                }
            });
            jScrollPane2.setViewportView(message_text);

            StatusSettingPanel.add(jScrollPane2);
            jScrollPane2.setBounds(25, 200, 390, 50);

            jScrollPane3.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
            jScrollPane3.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);

            startup_text.setColumns(20);
            startup_text.setLineWrap(true);
            startup_text.setRows(3);
            startup_text.setWrapStyleWord(true);
            startup_text.setInputVerifier(new MessageInputVerifier());
            startup_text_doc = startup_text.getDocument();
            abs_startup_text_Doc = (AbstractDocument) startup_text_doc;
            if (settings.getSendStatus()) {
                abs_startup_text_Doc.setDocumentFilter(new DocumentSizeFilter(GuiSettings.MaxCharCountExceptIOStatus));
            } else {
                abs_startup_text_Doc.setDocumentFilter(new MessageDocumentSizeFilter(GuiSettings.MaxCharCount));
            }
            startup_text.addCaretListener(new CaretListener() {

                @Override
                public void caretUpdate(CaretEvent evt) {
                    startup_textCaretUpdate(evt);
                }
            });
            jScrollPane3.setViewportView(startup_text);

            StatusSettingPanel.add(jScrollPane3);
            jScrollPane3.setBounds(25, 315, 390, 50);

            remaining_chars1.setText(String.format(FastSMSSetLanguage.getDefault().getString("IDS_REMAINING"), max_char_count));
            remaining_chars1.setFocusable(false);
            StatusSettingPanel.add(remaining_chars1);
            remaining_chars1.setBounds(25, 260, 350, 20);

            remain_char_count1.setEditable(false);
            remain_char_count1.setText("jTextField1");
            remain_char_count1.setFocusable(false);
            StatusSettingPanel.add(remain_char_count1);
            remain_char_count1.setBounds(375, 260, 40, 20);

            remaining_chars2.setText(String.format(FastSMSSetLanguage.getDefault().getString("IDS_REMAINING"), max_char_count));
            remaining_chars2.setFocusable(false);
            StatusSettingPanel.add(remaining_chars2);
            remaining_chars2.setBounds(25, 375, 350, 20);

            remain_char_count2.setEditable(false);
            remain_char_count2.setText("jTextField1");
            remain_char_count2.setFocusable(false);
            StatusSettingPanel.add(remain_char_count2);
            remain_char_count2.setBounds(375, 375, 40, 20);

            // The time field pairs TimeInputVerifier, which Swing consults when focus tries to
            // leave the field, with a TimeInputDocumentSizeFilter on its document.
            time.setInputVerifier(new TimeInputVerifier());
            time.setPreferredSize(new Dimension(50, 20));
            Document timedoc = time.getDocument();
            AbstractDocument abstimeDoc = (AbstractDocument) timedoc;
            abstimeDoc.setDocumentFilter(new TimeInputDocumentSizeFilter());
            StatusSettingPanel.add(time);
            time.setBounds(95, 170, 80, 20);

            add(StatusSettingPanel);
            StatusSettingPanel.setBounds(410, 20, 440, 540);

            AccessPanel.setBorder(BorderFactory.createTitledBorder(FastSMSSetLanguage.getDefault().getString("IDS_ACCESS")));
            AccessPanel.setLayout(null);

            lpassword.setText(FastSMSSetLanguage.getDefault().getString("IDS_PASSWORD"));
            // Label and field start enabled when remote CSD, remote SMS or local authentication is
            // on in Settings; setCSDConnectionPanel applies its own rule when getData runs.
            lpassword.setEnabled(settings.getRemoteCSDEnable() || settings.getRemoteSMSEnable() || settings.getLocalAuthenticateEnable());
            AccessPanel.add(lpassword);
            lpassword.setBounds(15, 70, 150, 20);

            enterPassword.setEchoChar('\u2022');
            enterPassword.setEnabled(settings.getRemoteCSDEnable() || settings.getRemoteSMSEnable() || settings.getLocalAuthenticateEnable());
            Document passwordDoc = enterPassword.getDocument();
            AbstractDocument abspasswordDoc = (AbstractDocument) passwordDoc;
            // The password document gets a DocumentSizeFilter built with 16.
            abspasswordDoc.setDocumentFilter(new DocumentSizeFilter(16));
            AccessPanel.add(enterPassword);
            enterPassword.setBounds(170, 70, 175, 20);

            localAuthentication.setText(FastSMSSetLanguage.getDefault().getString("IDS_REMOTE_CSD_ACCESS"));
            localAuthentication.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent evt) {
                    localAuthenticationActionPerformed(evt);
                }
            });
            AccessPanel.add(localAuthentication);
            localAuthentication.setBounds(10, 45, 340, 23);

            remoteCSD.setText(FastSMSSetLanguage.getDefault().getString("IDS_REMOTE_CSD_ACCESS"));
            remoteCSD.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent evt) {
                    remoteCSDActionPerformed(evt);
                }
            });
            AccessPanel.add(remoteCSD);
            remoteCSD.setBounds(10, 20, 330, 23);

            add(AccessPanel);
            AccessPanel.setBounds(20, 230, 360, 100);

        }

        private void devicenameActionPerformed(ActionEvent evt) {

            // The selected index maps into BrandContainer.DEVICE_TYPES, so the combo order and
            // that array must stay in step.
            String deviceType = BrandContainer.DEVICE_TYPES[devicename.getSelectedIndex()];
            // When the phonebook holds e-mail addresses, choosing either basic type is refused: an
            // error is shown and the stored name reselected, which runs this handler again with
            // that name.
            if (DataContainer.getDefaultInstance().getPhonebook().containEmailAddress()) {
                // the basic devices cannot send e-mail
                if (deviceType.equals("CMS-10") || deviceType.equals("CMS-10AD")) {
                    JOptionPane.showMessageDialog(Gui.getDefaultInstance(), FastSMSSetLanguage.getDefault().getString("IDS_DISABLE_EMAIL_ERROR"), FastSMSSetLanguage.getDefault().getString("IDS_MSG_ERROR"), JOptionPane.ERROR_MESSAGE);
                    devicename.setSelectedItem(settings.getDeviceName());
                } else {
                    settings.setDeviceType(deviceType);
                    Gui.getDefaultInstance().toolmodel.setDataChangeStatus(true);
                }

            } else {
                // Without e-mail addresses any type is accepted, and the access and feature
                // controls follow it at once.
                settings.setDeviceType(deviceType);
                setCSDConnectionPanel(deviceType);
                setNewFunctionalityStatus(deviceType);
                Gui.getDefaultInstance().toolmodel.setDataChangeStatus(true);
            }
        }

        /**
         * Access boxes are enabled only for non-basic device types, and the password label and
         * field only when the type allows access and at least one access box is ticked; for a
         * basic type with remoteCSD ticked the password stays disabled.
         */
        private void setCSDConnectionPanel(String deviceType) {
            boolean enabled;
            if (deviceType.equals("CMS-10") || deviceType.equals("CMS-10AD")) {
                enabled = false;
            } else {
                enabled = true;
            }
            localAuthentication.setEnabled(enabled);
            remoteCSD.setEnabled(enabled);
            boolean anyAccessSelected = localAuthentication.isSelected() ||
                    remoteCSD.isSelected();
            enterPassword.setEnabled(enabled && anyAccessSelected);
            lpassword.setEnabled(enabled && anyAccessSelected);
        }

        /**
         * Basic types lose the trailing-info and description boxes but keep the description text
         * always editable; other types enable both boxes and let the description field follow its
         * box.
         */
        private void setNewFunctionalityStatus(String deviceType) {
            boolean enabled;
            if (deviceType.equals("CMS-10") || deviceType.equals("CMS-10AD")) {
                enabled = false;
            } else {
                enabled = true;
            }
            trailingMessageInfo.setEnabled(enabled);
            description.setEnabled(enabled);
            if (enabled) {
                des.setEnabled(description.isSelected());
            } else {
                des.setEnabled(true);
            }
        }

        private void automatic_searchActionPerformed(ActionEvent evt) {

            // Stores the group's state at once and flags the data as changed.
            boolean automatic = automatic_search.isSelected();
            settings.setProviderSearchAutomatic(automatic);
            Gui.getDefaultInstance().toolmodel.setDataChangeStatus(true);

        }

        private void manual_searchActionPerformed(ActionEvent evt) {

            // A ProviderSearchDialog is created each time the manual button fires, including a
            // click on it while it is already selected, since a radio button still fires then.
            settings.setProviderSearchAutomatic(!manual_search.isSelected());
            new ProviderSearchDialog(Gui.getDefaultInstance());
            Gui.getDefaultInstance().toolmodel.setDataChangeStatus(true);

        }

        /**
         * Any receiver box selection only marks the data changed; selections reach Settings only
         * through setReceivers.
         */
        private void rn2ActionPerformed(ActionEvent evt) {
            Gui.getDefaultInstance().toolmodel.setDataChangeStatus(true);
        }

        private void rn1ActionPerformed(ActionEvent evt) {
            Gui.getDefaultInstance().toolmodel.setDataChangeStatus(true);
        }

        private void rn3ActionPerformed(ActionEvent evt) {
            Gui.getDefaultInstance().toolmodel.setDataChangeStatus(true);
        }

        private void rn4ActionPerformed(ActionEvent evt) {
            Gui.getDefaultInstance().toolmodel.setDataChangeStatus(true);
        }

        private void rn5ActionPerformed(ActionEvent evt) {
            Gui.getDefaultInstance().toolmodel.setDataChangeStatus(true);
        }

        private void remote_status_inquiryActionPerformed(ActionEvent evt) {

            // Turning the option on runs the DataContainer receiver check; its result is not used
            // here, and the option is stored either way.
            if (remote_status_inquiry.isSelected()) {
                DataContainer.getDefaultInstance().checkReceivers(true,false);
            }
            state_input.setEnabled(remote_status_inquiry.isSelected());
            settings.setAllowRemoteStatus(remote_status_inquiry.isSelected());
            Gui.getDefaultInstance().toolmodel.setDataChangeStatus(true);
        }

        private void send_status_1ActionPerformed(ActionEvent evt) {
            // Unlike the other options this passes true as the second argument to checkReceivers;
            // afterwards the limit is reapplied to every message field.
            if (send_status_1.isSelected()) {
                DataContainer.getDefaultInstance().checkReceivers(true,true);
            }
            setMaxCharCount();
            Gui.getDefaultInstance().toolmodel.setDataChangeStatus(true);
        }

        /**
         * Central update for the I/O status option: stores it, picks the limit, relabels and
         * recounts the three message areas, swaps their filters, collects over-long areas into a
         * fresh wrongField, passes the port limit and the same list to every input and output port
         * GUI, and returns whether the counter reached one or more.
         */
        public boolean setMaxCharCount() {
            boolean isCharTooLong = false;
            wrongField = new ArrayList<TooLongMessageField>();
            toolong_message_count = 0;
            // set max count
            boolean sendStatus = send_status_1.isSelected();
            // The option is written to Settings here, so calling this through checkCharTooLong
            // also stores the box state.
            settings.setSendStatus(sendStatus);
            if (sendStatus) {
                max_char_count = GuiSettings.MaxCharCountExceptIOStatus;
            } else {
                max_char_count = GuiSettings.MaxCharCount;
            }
            remaining_chars1.setText(String.format(FastSMSSetLanguage.getDefault().getString("IDS_REMAINING"), max_char_count));
            remaining_chars2.setText(String.format(FastSMSSetLanguage.getDefault().getString("IDS_REMAINING"), max_char_count));
            remaining_chars3.setText(String.format(FastSMSSetLanguage.getDefault().getString("IDS_REMAINING"), max_char_count));

            // remaining character count for each text area
            remaining_char_count1 = max_char_count - MessageLengthChecker.getLength(message_text.getText());
            remaining_char_count2 = max_char_count - MessageLengthChecker.getLength(startup_text.getText());
            remaining_char_count3 = max_char_count - MessageLengthChecker.getLength(power_failure_text.getText());
            remain_char_count1.setText(String.valueOf(remaining_char_count1));
            remain_char_count2.setText(String.valueOf(remaining_char_count2));
            remain_char_count3.setText(String.valueOf(remaining_char_count3));

            // New MessageDocumentSizeFilter instances replace whichever filter initComponents or
            // an earlier call installed.
            abs_message_text_Doc.setDocumentFilter(new MessageDocumentSizeFilter(max_char_count));
            abs_startup_text_Doc.setDocumentFilter(new MessageDocumentSizeFilter(max_char_count));
            abs_power_failure_text_Doc.setDocumentFilter(new MessageDocumentSizeFilter(max_char_count));

            // With a limit of 100 and a 103-unit periodic text, remaining_char_count1 is -3, so
            // message_text joins wrongField; areas within the limit get a white background.
            if (remaining_char_count1 < 0) {
                TooLongMessageField f = new TooLongMessageField(message_text, 0);
                wrongField.add(f);
                toolong_message_count++;
            } else {
                message_text.setBackground(Color.WHITE);
            }

            if (remaining_char_count2 < 0) {
                TooLongMessageField f = new TooLongMessageField(startup_text, 0);
                wrongField.add(f);
                toolong_message_count++;
            } else {
                startup_text.setBackground(Color.WHITE);
            }

            if (remaining_char_count3 < 0) {
                TooLongMessageField f = new TooLongMessageField(power_failure_text, 0);
                wrongField.add(f);
                toolong_message_count++;
            } else {
                power_failure_text.setBackground(Color.WHITE);
            }
            // maximum message length for the input and output ports
            int maxCount;
            // Ports have their own pair of limits, chosen by the same option.
            if (sendStatus) {
                maxCount = GuiSettings.MaxCharCountOfInputExceptIOStatus;
            } else {
                maxCount = GuiSettings.MaxCharCountOfInput;
            }
            InputPortGui[] ips = Gui.getDefaultInstance().getInputPortGui();
            // Each port GUI gets the same wrongField instance that getTooLongMessageField returns.
            for (int i = 0; i < ips.length; i++) {
                ips[i].setMaxCharCount(maxCount, wrongField);
            }
            OutputPortGui[] ops = Gui.getDefaultInstance().getOutputPortGui();
            for (int i = 0; i < ops.length; i++) {
                ops[i].setMaxCharCount(maxCount, wrongField);
            }
            // Together the two tests return true whenever one or more over-long messages were
            // counted.
            if (toolong_message_count == 1) {
                isCharTooLong = true;
            }
            if (toolong_message_count > 1) {
                isCharTooLong = true;
            }
            return isCharTooLong;
        }

        private void send_status_2ActionPerformed(ActionEvent evt) {

            if (send_status_2.isSelected()) {
                DataContainer.getDefaultInstance().checkReceivers(true,false);
            }
            // The schedule controls follow the option; day and weekday also need monthly or weekly
            // to be the chosen frequency.
            boolean periodic = send_status_2.isSelected();
            settings.setSendMessagePeriodically(periodic);
            daily.setEnabled(periodic);
            monthly.setEnabled(periodic);
            weekly.setEnabled(periodic);
            day.setEnabled(periodic && monthly.isSelected());
            weekday.setEnabled(periodic && weekly.isSelected());
            time.setEnabled(periodic);
            message_text.setEnabled(periodic);
            Gui.getDefaultInstance().toolmodel.setDataChangeStatus(true);
        }

        private void startup_messageActionPerformed(ActionEvent evt) {
            // Turning it on runs the receiver check; the text area and the stored flag then follow
            // the box.
            if (startup_message.isSelected()) {
                DataContainer.getDefaultInstance().checkReceivers(true,false);
            }
            boolean selected = startup_message.isSelected();
            startup_text.setEnabled(selected);
            settings.setStartupMessage(selected);
            Gui.getDefaultInstance().toolmodel.setDataChangeStatus(true);
        }

        private void power_failure_messageActionPerformed(ActionEvent evt) {
            // Turning it on runs the receiver check; the text area and the stored flag then follow
            // the box.
            if (power_failure_message.isSelected()) {
                DataContainer.getDefaultInstance().checkReceivers(true,false);
            }
            boolean selected = power_failure_message.isSelected();
            power_failure_message.setSelected(selected);
            power_failure_text.setEnabled(selected);
            settings.setPowerFailureMessage(selected);
            Gui.getDefaultInstance().toolmodel.setDataChangeStatus(true);
        }

        private void dailyActionPerformed(ActionEvent evt) {
            // Choosing daily disables both day and weekday; weekly and monthly each enable their
            // own box and disable the other one.
            settings.getPeriodicalTime().setDaily(daily.isSelected());
            if (daily.isSelected()) {
                day.setEnabled(false);
                weekday.setEnabled(false);
            }
            Gui.getDefaultInstance().toolmodel.setDataChangeStatus(true);
        }

        private void weeklyActionPerformed(ActionEvent evt) {
            settings.getPeriodicalTime().setWeekly(weekly.isSelected());
            weekday.setEnabled(weekly.isSelected());
            day.setEnabled(!weekly.isSelected());
            Gui.getDefaultInstance().toolmodel.setDataChangeStatus(true);
        }

        private void monthlyActionPerformed(ActionEvent evt) {
            settings.getPeriodicalTime().setMonthly(monthly.isSelected());
            day.setEnabled(monthly.isSelected());
            weekday.setEnabled(!monthly.isSelected());
            Gui.getDefaultInstance().toolmodel.setDataChangeStatus(true);
        }

        private void weekdayActionPerformed(ActionEvent evt) {
            // Stores the 1-based position as a string: the first entry is stored as 1 and the
            // seventh as 7.
            settings.getPeriodicalTime().setWeekday(String.valueOf(weekday.getSelectedIndex() + 1));
            Gui.getDefaultInstance().toolmodel.setDataChangeStatus(true);
        }

        private void dayActionPerformed(ActionEvent evt) {
            // Stores the selected item itself, cast to String, while weekday stores a position.
            settings.getPeriodicalTime().setDay((String) day.getSelectedItem());
            Gui.getDefaultInstance().toolmodel.setDataChangeStatus(true);
        }

        private void desFocusLost(FocusEvent evt) {
            // Writes the description whenever focus leaves, passing true as the second argument,
            // while setData passes false.
            settings.setSMSRelayDescription(des.getText(), true);
        }

        /**
         * Widgets built in initComponents; they have package access so the outer panel can reach
         * them, for example stab.rn1 and stab.remote_status_inquiry.
         */
        javax.swing.JPanel GeneralSettingPanel;
        javax.swing.JLabel IOstatus;
        javax.swing.JPanel AccessPanel;
        javax.swing.JPasswordField PINcode;
        javax.swing.JPanel StatusReceiverPanel;
        javax.swing.JPanel StatusSettingPanel;
        javax.swing.JRadioButton automatic_search;
        javax.swing.JRadioButton daily;
        javax.swing.JComboBox day;
        javax.swing.JCheckBox daytimesave;
        javax.swing.JCheckBox description;
        javax.swing.JComboBox devicename;
        javax.swing.JLabel enterPIN;
        javax.swing.JLabel lpassword;
        javax.swing.JPasswordField enterPassword;
        javax.swing.JRadioButton manual_search;
        javax.swing.JRadioButton monthly;
        javax.swing.JTextArea message_text;
        javax.swing.JTextField des;
        javax.swing.JCheckBox power_failure_message;
        javax.swing.JTextArea power_failure_text;
        javax.swing.JLabel provider_search;
        javax.swing.JTextField remain_char_count1;
        javax.swing.JTextField remain_char_count2;
        javax.swing.JTextField remain_char_count3;
        javax.swing.JLabel remaining_chars1;
        javax.swing.JLabel remaining_chars2;
        javax.swing.JLabel remaining_chars3;
        javax.swing.JCheckBox remote_status_inquiry;
        javax.swing.JCheckBox remoteCSD;
        javax.swing.JLabel receiver1;
        javax.swing.JLabel receiver2;
        javax.swing.JLabel receiver3;
        javax.swing.JLabel receiver4;
        javax.swing.JLabel receiver5;
        javax.swing.JComboBox rn1;
        javax.swing.JComboBox rn2;
        javax.swing.JComboBox rn3;
        javax.swing.JComboBox rn4;
        javax.swing.JComboBox rn5;
        javax.swing.JLabel select_device_type;
        javax.swing.JCheckBox send_status_1;
        javax.swing.JCheckBox send_status_2;
        javax.swing.JCheckBox startup_message;
        javax.swing.JTextArea startup_text;
        javax.swing.JTextField state_input;
        javax.swing.JTextField time;
        javax.swing.JComboBox weekday;
        javax.swing.JRadioButton weekly;
        javax.swing.JCheckBox localAuthentication;
        javax.swing.JCheckBox trailingMessageInfo;
        /**
         * Documents of the three message areas, kept so setMaxCharCount can replace their filters.
         */
        private Document message_text_doc;
        private AbstractDocument abs_message_text_Doc;
        private Document startup_text_doc;
        private AbstractDocument abs_startup_text_Doc;
        private Document power_failure_text_doc;
        private AbstractDocument abs_power_failure_text_Doc;

        private void message_textCaretUpdate(CaretEvent evt) {
            // Measures the length of the converted text; with a limit of 100 and 40 converted
            // units the counter shows 60.
            String converted = MessageLengthChecker.convertMessage(message_text.getText());
            remaining_char_count1 = max_char_count - converted.length();
            remain_char_count1.setText(Integer.toString(remaining_char_count1));
        }

        private void startup_textCaretUpdate(CaretEvent evt) {
            String converted = MessageLengthChecker.convertMessage(startup_text.getText());
            remaining_char_count2 = max_char_count - converted.length();
            remain_char_count2.setText(Integer.toString(remaining_char_count2));
        }

        private void power_failure_textCaretUpdate(CaretEvent evt) {
            String converted = MessageLengthChecker.convertMessage(power_failure_text.getText());
            remaining_char_count3 = max_char_count - converted.length();
            remain_char_count3.setText(Integer.toString(remaining_char_count3));
        }

        private void remoteCSDActionPerformed(ActionEvent evt) {
            // Turning remote access off while Settings has it on needs confirmation. OK stores it
            // off and leaves the password enabled only if remote SMS or local authentication still
            // needs it; Cancel ticks the box again and keeps the password enabled.
            if (settings.getRemoteCSDEnable()) {
                if (!remoteCSD.isSelected()) {
                    // disabling remote access must be confirmed
                    int choice = JOptionPane.showConfirmDialog(Gui.getDefaultInstance(), FastSMSSetLanguage.getDefault().getString("IDS_GSM_ACCESS_WARNING") + "\r\n\n\r" + getCSDDisableMessage(), FastSMSSetLanguage.getDefault().getString("IDS_MSG_WARNING"), JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE);
                    if (choice == JOptionPane.OK_OPTION) {
                        settings.setRemoteCSDEnable(false);
                        lpassword.setEnabled(settings.getRemoteSMSEnable() || settings.getLocalAuthenticateEnable());
                        enterPassword.setEnabled(settings.getRemoteSMSEnable() || settings.getLocalAuthenticateEnable());
                        Gui.getDefaultInstance().toolmodel.setDataChangeStatus(true);
                    } else {
                        remoteCSD.setSelected(true);
                        lpassword.setEnabled(true);
                        enterPassword.setEnabled(true);
                    }
                }
            } else {
                // While Settings has it off, the box state is stored directly and the password
                // follows all three access settings.
                settings.setRemoteCSDEnable(remoteCSD.isSelected());
                lpassword.setEnabled(settings.getRemoteCSDEnable() || settings.getRemoteSMSEnable() || settings.getLocalAuthenticateEnable());
                enterPassword.setEnabled(settings.getRemoteCSDEnable() || settings.getRemoteSMSEnable() || settings.getLocalAuthenticateEnable());
                Gui.getDefaultInstance().toolmodel.setDataChangeStatus(true);
            }
        }

        /**
         * Splits the warning description into lines of nine words.
         */
        private String getCSDDisableMessage() {
            int wordsPerLine = 9;
            String s = FastSMSSetLanguage.getDefault().getString("IDS_GSM_ACCESS_WARNING_DESCRIPTION");
            String[] words = s.split(" ");
            // Full lines come first: for 20 words, count is 2, so words 0 to 8 and 9 to 17 each
            // end with CR LF, then the tail loop adds words 18 and 19. Every word, the last
            // included, is followed by a space.
            int count = words.length / wordsPerLine;
            String message = "";
            for (int i = 0; i < count; i++) {
                for (int j = 0; j < wordsPerLine; j++) {
                    message += words[i * wordsPerLine + j] + " ";
                }
                message += "\r\n";
            }
            for (int k = count * wordsPerLine; k < words.length; k++) {
                message += words[k] + " ";
            }

            return message;
        }

        private void localAuthenticationActionPerformed(ActionEvent evt) {
            // The password stays enabled while any of remote CSD, remote SMS or local
            // authentication is on in Settings.
            boolean selected = localAuthentication.isSelected();
            settings.setLocalAuthenticateEnable(selected);
            lpassword.setEnabled(settings.getRemoteCSDEnable() || settings.getRemoteSMSEnable() || settings.getLocalAuthenticateEnable());
            enterPassword.setEnabled(settings.getRemoteCSDEnable() || settings.getRemoteSMSEnable() || settings.getLocalAuthenticateEnable());
            Gui.getDefaultInstance().toolmodel.setDataChangeStatus(true);
        }

        private void rn1KeyReleased(KeyEvent evt) {
        }

        private void rn2KeyReleased(KeyEvent evt) {
            // Backspace or Delete clears the box to index -1, which setReceivers skips, and marks
            // the data changed.
            if (evt.getKeyCode() == java.awt.event.KeyEvent.VK_BACK_SPACE || evt.getKeyCode() == java.awt.event.KeyEvent.VK_DELETE) {
                rn2.setSelectedIndex(-1);
                Gui.getDefaultInstance().toolmodel.setDataChangeStatus(true);
            }
        }

        private void rn3KeyReleased(KeyEvent evt) {
            // Backspace or Delete clears the box to index -1, which setReceivers skips, and marks
            // the data changed.
            if (evt.getKeyCode() == java.awt.event.KeyEvent.VK_BACK_SPACE || evt.getKeyCode() == java.awt.event.KeyEvent.VK_DELETE) {
                rn3.setSelectedIndex(-1);
                Gui.getDefaultInstance().toolmodel.setDataChangeStatus(true);
            }
        }

        private void rn4KeyReleased(KeyEvent evt) {
            // Backspace or Delete clears the box to index -1, which setReceivers skips, and marks
            // the data changed.
            if (evt.getKeyCode() == java.awt.event.KeyEvent.VK_BACK_SPACE || evt.getKeyCode() == java.awt.event.KeyEvent.VK_DELETE) {
                rn4.setSelectedIndex(-1);
                Gui.getDefaultInstance().toolmodel.setDataChangeStatus(true);
            }
        }

        private void rn5KeyReleased(KeyEvent evt) {
            // Backspace or Delete clears the box to index -1, which setReceivers skips, and marks
            // the data changed.
            if (evt.getKeyCode() == java.awt.event.KeyEvent.VK_BACK_SPACE || evt.getKeyCode() == java.awt.event.KeyEvent.VK_DELETE) {
                rn5.setSelectedIndex(-1);
                Gui.getDefaultInstance().toolmodel.setDataChangeStatus(true);
            }
        }

        private void daytimesaveActionPerformed(ActionEvent evt) {
            // Stored at once, like the other toggles, and the data is flagged as changed.
            settings.setDayLightTimeSaving(daytimesave.isSelected());
            Gui.getDefaultInstance().toolmodel.setDataChangeStatus(true);
        }

        private void descriptionActionPerformed(ActionEvent evt) {
            // The description field follows the box directly; for basic types the box itself is
            // disabled by setNewFunctionalityStatus.
            settings.setDescriptionStatus(description.isSelected());
            des.setEnabled(description.isSelected());
            Gui.getDefaultInstance().toolmodel.setDataChangeStatus(true);
        }

        private void trailingMessageInfoActionPerformed(ActionEvent evt) {
            settings.setTrailingMessageStatus(trailingMessageInfo.isSelected());
            Gui.getDefaultInstance().toolmodel.setDataChangeStatus(true);
        }

        /*
         * PINInputVerifier
         */
        public class PINInputVerifier extends InputVerifier {

            /**
             * Minimum number of characters; shorter entries fail.
             */
            private int minlength;

            public PINInputVerifier(int minlength) {
                this.minlength = minlength;
            }

            /**
             * Casts the component to JPasswordField, so it must be given one. With a minlength of
             * 4, a three-digit PIN switches to the first tab, focuses the field, shows an error
             * and returns false; four or more digits pass.
             */
            @Override
            public boolean verify(JComponent input) {
                /* The PIN must have at least the minimum length. */
                if ((((JPasswordField) input).getPassword().length) < minlength) {
                    /* Jump to the first tab */
                    Gui.getDefaultInstance().getWorkingJTabbedPane().setSelectedIndex(0);

                    input.requestFocusInWindow();

                    JOptionPane.showMessageDialog(Gui.getDefaultInstance(), FastSMSSetLanguage.getDefault().getString("IDS_PIN_MUST_4"), FastSMSSetLanguage.getDefault().getString("IDS_MSG_ERROR"), JOptionPane.ERROR_MESSAGE);
                    return false;
                }
                return true;
            }
        }
    } //Class SettingsTab
}
