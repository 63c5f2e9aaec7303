/*
 * Shows the current saved configuration file as read-only, wrapped text in a dialog, with a
 * toolbar of font, print, save and close tools that are each given this dialog.
 * getConfigurationData reads the file and adds a header, writeData appends that result to the text
 * area, and updateFont reapplies the font choice. The dialog and its four toolbar buttons are
 * registered as observers of the main window's language model. When the window closes, they are
 * removed again, and a language change retitles the dialog. The constructor makes the dialog
 * visible itself.
 */
package garrotro.fastsmsset.gui;

import garrotro.fastsmsset.gui.settings.GuiSettings;
import garrotro.fastsmsset.gui.swing.FastSMSSetToolButton;
import garrotro.fastsmsset.gui.swing.FontChooser;
import garrotro.fastsmsset.gui.tool.ChooseFontTool;
import garrotro.fastsmsset.gui.tool.ClosePrintPreviewTool;
import garrotro.fastsmsset.gui.tool.PrintConfigTool;
import garrotro.fastsmsset.gui.tool.SaveConfigTool;
import garrotro.fastsmsset.gui.util.language.FastSMSSetLanguage;
import garrotro.lib.util.ImageLoader;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JToolBar;

public class PrintPreviewFrame extends JDialog implements Observer {

    ChooseFontTool cft;
    PrintConfigTool pct;
    SaveConfigTool sct;
    ClosePrintPreviewTool cppt;
    String title;
    JTextArea displayArea;
    JPanel printPreviewPanel;
    JToolBar toolBar;

    public PrintPreviewFrame(String t, Window parent) {
        // No file type is passed, so the save tool keeps whatever file type it already has.
        this(t, parent, null);
    }

    /**
     * parent must not be null, because its preferred size becomes the dialog size after
     * initComponents has packed it.
     */
    public PrintPreviewFrame(String t, Window parent, String fileTypeForSave) {
        super(parent);
        this.title = t;
        this.cft = new ChooseFontTool(new ImageIcon(ImageLoader.getImage(this, GuiSettings.fontImage)), this);
        this.pct = new PrintConfigTool(new ImageIcon(ImageLoader.getImage(this, GuiSettings.printImage)), this);
        this.sct = new SaveConfigTool(new ImageIcon(ImageLoader.getImage(this, GuiSettings.saveImage)), this);
        this.cppt = new ClosePrintPreviewTool(new ImageIcon(ImageLoader.getImage(this, GuiSettings.exitImage)), this);
        Gui.getDefaultInstance().getLanguageModel().addObserver(this);
        // Only a non-null file type overrides the save tool's setting.
        if (fileTypeForSave != null) {
            sct.setFileType(fileTypeForSave);
        }
        initComponents();
        setSize(parent.getPreferredSize());
        addWindowListener(new WindowAdapter() {

            @Override
            public void windowClosing(WindowEvent e) {
                dispose();
            }

            @Override
            public void windowClosed(WindowEvent e) {
                // The language model outlives the dialog: its observers go with the dialog.
                Gui.getDefaultInstance().getLanguageModel().deleteObserver(PrintPreviewFrame.this);
                // Every toolbar component is cast to Observer, so the toolbar must hold only
                // observers such as FastSMSSetToolButton. Any other component would throw
                // ClassCastException on close.
                for (Component c : toolBar.getComponents()) {
                    Gui.getDefaultInstance().getLanguageModel().deleteObserver((Observer) c);
                }
            }
        });
        setLocationRelativeTo(null);
        setVisible(true);
    }

    public PrintPreviewFrame() {
        this(FastSMSSetLanguage.getDefault().getString("IDS_PRINT_DOCUMENT"), Gui.getDefaultInstance());
    }

    /**
     * Whatever title the constructor was given, a language change always resets the title to the
     * print document text.
     */
    public void update(Observable o, Object ob) {
        setTitle(FastSMSSetLanguage.getDefault().getString("IDS_PRINT_DOCUMENT"));
    }

    /**
     * Appends to whatever the area already holds, so each call adds another copy of the data.
     * Exceptions from reading the file reach the caller.
     */
    public void writeData() throws Exception {
        ArrayList<String> data = getConfigurationData();
        displayArea.setFont(FontChooser.getSelectedFont());
        displayArea.setForeground(FontChooser.getSelectedColor());
        for (int i = 0; i < data.size(); i++) {
            displayArea.append(data.get(i));
        }
    }

    public void updateFont() {
        displayArea.setFont(FontChooser.getSelectedFont());
        displayArea.setForeground(FontChooser.getSelectedColor());
        // The text is read out, cleared and appended again, so the content stays the same while
        // the new font and colour apply.
        String s = displayArea.getText();
        displayArea.setText("");
        displayArea.append(s);
    }

    /**
     * Returns an empty list when nothing has been saved yet. It throws FileNotFoundException when
     * the saved path is missing or is a directory. Every entry is followed by a CRLF entry.
     */
    public ArrayList<String> getConfigurationData() throws Exception {
        ArrayList<String> data = new ArrayList<String>();
        String fileName = Gui.getDefaultInstance().toolmodel.getCurrentSavedFilePath();
        if (fileName != null) {
            File file = new File(fileName);
            if (file.exists() && !file.isDirectory()) {
                BufferedReader br = new BufferedReader(new FileReader(file));
                try {
                    String temp = null;
                    // CRLF is used as the line separator for every line in the preview.
                    char[] newline = {'\r', '\n'};
                    data.add("FastSMSSet Configuration Data");
                    data.add(String.valueOf(newline));
                    data.add("FileName:" + fileName);
                    data.add(String.valueOf(newline));
                    data.add("Copyright © Example Vendor 2007");
                    data.add(String.valueOf(newline));
                    data.add("Configuration program version 3.2.5");
                    data.add(String.valueOf(newline));
                    do {
                        temp = br.readLine();
                        // blank line before each section header
                        if (temp != null && temp.startsWith("[")) {
                            data.add(String.valueOf(newline));
                        }
                        data.add(temp);
                        data.add(String.valueOf(newline));
                    } while (temp != null);
                } finally {
                    // The reader is closed even when readLine throws partway through the file.
                    br.close();
                }

            } else {
                throw new FileNotFoundException();
            }
        }

        return data;
    }

    public String getData() {
        return displayArea.getText();
    }

    private void initComponents() {

        printPreviewPanel = new JPanel();
        JScrollPane jScrollPane1 = new JScrollPane();
        displayArea = new JTextArea();
        toolBar = new JToolBar();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(this.title);
        // The minimum size of 800 × 600 still limits the later setSize from the parent's preferred
        // size.
        setIconImage(ImageLoader.getImage(this, GuiSettings.garrotroImage));
        setMinimumSize(new Dimension(800, 600));
        setName("PrintPreviewFrame");

        printPreviewPanel.setBorder(BorderFactory.createEtchedBorder());
        printPreviewPanel.setLayout(new BorderLayout());

        jScrollPane1.setBorder(BorderFactory.createEtchedBorder());
        displayArea.setColumns(20);
        displayArea.setEditable(false);
        displayArea.setLineWrap(true);
        displayArea.setRows(5);
        displayArea.setWrapStyleWord(true);
        jScrollPane1.setViewportView(displayArea);

        printPreviewPanel.add(jScrollPane1, BorderLayout.CENTER);
        getContentPane().add(printPreviewPanel, BorderLayout.CENTER);

        toolBar.setRollover(true);
        addToolButtons();
        getContentPane().add(toolBar, BorderLayout.NORTH);

        pack();
    }

    public void addToolButtons() {
        FastSMSSetToolButton fontbutton = new FastSMSSetToolButton(cft);
        FastSMSSetToolButton printConfigbutton = new FastSMSSetToolButton(pct);
        FastSMSSetToolButton saveConfigbutton = new FastSMSSetToolButton(sct);
        FastSMSSetToolButton closePrintPreviewbutton = new FastSMSSetToolButton(cppt);
        toolBar.add(fontbutton);
        toolBar.add(printConfigbutton);
        toolBar.add(saveConfigbutton);
        toolBar.add(closePrintPreviewbutton);

        // These registrations are the ones undone in windowClosed. Each button follows language
        // changes while the dialog is open.
        Gui.getDefaultInstance().getLanguageModel().addObserver(fontbutton);
        Gui.getDefaultInstance().getLanguageModel().addObserver(printConfigbutton);
        Gui.getDefaultInstance().getLanguageModel().addObserver(saveConfigbutton);
        Gui.getDefaultInstance().getLanguageModel().addObserver(closePrintPreviewbutton);
    }

    /**
     * Opens a print preview on its own.
     *
     * @param args the command line arguments (not used)
     */
    public static void main(String[] args) {
        // The dialog is created on the event dispatch thread. The no-argument constructor uses the
        // main Gui instance as its parent.
        EventQueue.invokeLater(new Runnable() {

            public void run() {
                new PrintPreviewFrame().setVisible(true);
            }
        });
    }
}
