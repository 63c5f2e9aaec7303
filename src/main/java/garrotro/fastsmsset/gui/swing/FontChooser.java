/*
 * Each dialog opens on the static font and colour last accepted, and rebuilds the preview label's
 * font and colour whenever the family, style, size or colour changes. OK copies the preview font
 * and the working colour into the statics. initComponents must create the list and both combo
 * boxes before updatePreview runs, because updatePreview reads them.
 */
package garrotro.fastsmsset.gui.swing;

import garrotro.fastsmsset.gui.settings.GuiSettings;
import garrotro.fastsmsset.gui.util.language.FastSMSSetLanguage;

import java.awt.Color;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Modal choice of the font (family, style, size) and the colour of the print preview text, with a
 * preview. OK keeps the choice for getSelectedFont and getSelectedColor; Cancel drops it. The
 * constructor returns when the dialog is closed.
 */
public class FontChooser extends JDialog {

    private static final Integer[] SIZES = {8, 9, 10, 11, 12, 14, 16, 18, 20, 24, 28, 32, 36};

    /**
     * Static, so the accepted choice outlives each dialog and is read through the static getters;
     * GuiSettings.normalFont until the first OK.
     */
    private static Font selectedFont = GuiSettings.normalFont;
    private static Color selectedColor = Color.BLACK;

    private JList<String> familyList;
    private JComboBox<String> styleBox;
    private JComboBox<Integer> sizeBox;
    private JLabel preview;
    /**
     * Working colour of this dialog, changed by the colour button and copied to selectedColor only
     * on OK.
     */
    private Color color;

    public FontChooser(Window parent) {
        super(parent);
        setModal(true);
        color = selectedColor;
        initComponents();
        updatePreview();
        // Laid out first, so the list can scroll to the current family.
        validate();
        familyList.ensureIndexIsVisible(familyList.getSelectedIndex());
        setLocationRelativeTo(parent);
        // Modal, so this call blocks until OK, Cancel or the window close disposes the dialog.
        setVisible(true);
    }

    public static Font getSelectedFont() {
        return selectedFont;
    }

    public static Color getSelectedColor() {
        return selectedColor;
    }

    private void initComponents() {
        setTitle(FastSMSSetLanguage.getDefault().getString("IDS_FONT_TITLE"));
        // No layout manager: every component gets absolute bounds, and the 395 x 360 size set at
        // the end must enclose them.
        setLayout(null);

        JLabel familyLabel = new JLabel(FastSMSSetLanguage.getDefault().getString("IDS_FONT_FAMILY"));
        add(familyLabel);
        familyLabel.setBounds(15, 10, 200, 20);

        familyList = new JList<String>(GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames());
        familyList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Selects by name without scrolling; the scroll waits until the constructor has laid out
        // the list. The listener is added afterwards because updatePreview would fail here while
        // styleBox and sizeBox are still null.
        familyList.setSelectedValue(selectedFont.getFamily(), false);
        familyList.addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                updatePreview();
            }
        });
        JScrollPane scrollPane = new JScrollPane(familyList);
        add(scrollPane);
        scrollPane.setBounds(15, 35, 200, 160);

        ActionListener previewListener = new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                updatePreview();
            }
        };

        JLabel styleLabel = new JLabel(FastSMSSetLanguage.getDefault().getString("IDS_FONT_STYLE"));
        add(styleLabel);
        styleLabel.setBounds(230, 10, 140, 20);

        // The entries follow the style values: PLAIN 0, BOLD 1, ITALIC 2, BOLD | ITALIC 3.
        styleBox = new JComboBox<String>(new String[]{
                    FastSMSSetLanguage.getDefault().getString("IDS_FONT_PLAIN"),
                    FastSMSSetLanguage.getDefault().getString("IDS_FONT_BOLD"),
                    FastSMSSetLanguage.getDefault().getString("IDS_FONT_ITALIC"),
                    FastSMSSetLanguage.getDefault().getString("IDS_FONT_BOLD_ITALIC")});
        // The index is the font's style value, so a bold font (style 1) selects the second entry.
        // It is set before the listener is attached, for the same reason as the family list.
        styleBox.setSelectedIndex(selectedFont.getStyle());
        styleBox.addActionListener(previewListener);
        add(styleBox);
        styleBox.setBounds(230, 35, 140, 22);

        JLabel sizeLabel = new JLabel(FastSMSSetLanguage.getDefault().getString("IDS_FONT_SIZE"));
        add(sizeLabel);
        sizeLabel.setBounds(230, 65, 140, 20);

        sizeBox = new JComboBox<Integer>(SIZES);
        // Boxed so the combo box finds the equal Integer entry, e.g. size 12 selects the fifth
        // entry.
        sizeBox.setSelectedItem(Integer.valueOf(selectedFont.getSize()));
        sizeBox.addActionListener(previewListener);
        add(sizeBox);
        sizeBox.setBounds(230, 90, 140, 22);

        JButton colorButton = new JButton(FastSMSSetLanguage.getDefault().getString("IDS_FONT_COLOR"));
        colorButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                Color c = JColorChooser.showDialog(FontChooser.this,
                        FastSMSSetLanguage.getDefault().getString("IDS_FONT_COLOR"), color);
                // Null when the colour dialog is cancelled; the working colour then stays.
                if (c != null) {
                    color = c;
                    updatePreview();
                }
            }
        });
        add(colorButton);
        colorButton.setBounds(230, 130, 140, 25);

        preview = new JLabel("AaBbCcXxYyZz 0123456789", SwingConstants.CENTER);
        preview.setBorder(BorderFactory.createEtchedBorder());
        add(preview);
        preview.setBounds(15, 210, 355, 60);

        JButton ok = new JButton(FastSMSSetLanguage.getDefault().getString("IDS_OK"));
        ok.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                // The preview font is rebuilt on every change, so it matches the controls at this
                // moment.
                selectedFont = preview.getFont();
                selectedColor = color;
                dispose();
            }
        });
        add(ok);
        ok.setBounds(170, 285, 95, 25);

        JButton cancel = new JButton(FastSMSSetLanguage.getDefault().getString("IDS_CANCEL"));
        cancel.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                // Leaves both statics untouched, as does closing the window.
                dispose();
            }
        });
        add(cancel);
        cancel.setBounds(275, 285, 95, 25);

        getRootPane().setDefaultButton(ok);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setSize(395, 360);
        setResizable(false);
    }

    /**
     * Shows the chosen family, style, size and colour in the preview label.
     */
    private void updatePreview() {
        String family = familyList.getSelectedValue();
        // No selection, e.g. when the accepted family is not installed here: the accepted family
        // name is used instead.
        if (family == null) {
            family = selectedFont.getFamily();
        }
        // The style index is used directly as the Font style, e.g. the fourth entry gives 3, BOLD
        // | ITALIC; the size item is unboxed from Integer.
        preview.setFont(new Font(family, styleBox.getSelectedIndex(), (Integer) sizeBox.getSelectedItem()));
        preview.setForeground(color);
    }
}
