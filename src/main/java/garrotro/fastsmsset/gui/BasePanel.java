/*
 * Base tab panel with a fixed, read-only title bar above a content panel that has no layout
 * manager. It also has an undo manager tied to the application's undo and redo actions. The
 * no-argument changeLanguage and saveData do nothing and checkReceivers returns true, as defaults
 * that subclasses may override. changeLanguage(String, String) sets the title text, its font and
 * the component name. Undo tracking starts and stops only through startUndoRedoWrapper and
 * stopUndoRedoWrapper.
 */
package garrotro.fastsmsset.gui;

import garrotro.fastsmsset.brand.BrandContainer;
import garrotro.fastsmsset.gui.settings.GuiSettings;
import garrotro.fastsmsset.gui.tool.undoredo.UndoRedoWrapper;

import java.awt.Dimension;
import java.util.Locale;

import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.undo.UndoManager;

/**
 *
 * Main Gui Panel with a title field on top
 *
 */
public class BasePanel extends JPanel {

    
    JTextField titleField;
    //Height of the title field
    public static final int titleFieldHeight = 35;
    JPanel contentPanel;
    public UndoRedoWrapper urWrapper;

    /**
     * Field initialisers run before the constructor body, so undoManager is already set when it is
     * passed to the wrapper.
     */
    public UndoManager undoManager = new UndoManager();


    public BasePanel() {
        // Gui.getDefaultInstance must already exist with its undo and redo actions before any
        // BasePanel is built.
        urWrapper = new UndoRedoWrapper(undoManager, Gui.getDefaultInstance().undoAction, Gui.getDefaultInstance().redoAction);
        initComponents();
    }

    public void changeLanguage()
    {
        
    }

    public void saveData() {
        
    }

    public boolean checkReceivers() {
        return true;
    }
    public void changeLanguage(String t, String n)
    {
            // Uses exact locale equality, so only zh_CN and zh_TW get the Chinese heading font;
            // other Chinese variants get the normal one.
            if    ( Locale.getDefault().equals(Locale.SIMPLIFIED_CHINESE) ||
                    Locale.getDefault().equals(Locale.TRADITIONAL_CHINESE)   )
            {
                titleField.setFont(GuiSettings.head_chinese_Font);
            } else
            {
                titleField.setFont(GuiSettings.head_normal_Font);
            }
                titleField.setText(t);
                // t becomes the visible title and n the component name.
                this.setName(n);
    }
    public void startUndoRedoWrapper()
    {
        urWrapper.addUndoableEditListener();
    }
    public void stopUndoRedoWrapper()
    {
        urWrapper.removeUndoableEditListener();
    }
    private void initComponents() {

        titleField = new javax.swing.JTextField();
        contentPanel = new javax.swing.JPanel();

        this.setPreferredSize(GuiSettings.tabsize);
        setLayout(new java.awt.BorderLayout());


        titleField.setBackground(BrandContainer.TITLE_FIELD_BACKGROUND);
        titleField.setEditable(false);
        titleField.setForeground(new java.awt.Color(255, 255, 255));
        titleField.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        titleField.setFocusable(false);
        // The title bar is as wide as the tab and 35 pixels tall.
        titleField.setPreferredSize(new Dimension(GuiSettings.tabsize.width,titleFieldHeight));
        titleField.setVerifyInputWhenFocusTarget(false);
        add(titleField, java.awt.BorderLayout.NORTH);
        
        // With a null layout, anything a subclass adds to contentPanel needs explicit setBounds,
        // or it will not be shown.
        contentPanel.setLayout(null);
        add(contentPanel, java.awt.BorderLayout.CENTER);

    }
}
