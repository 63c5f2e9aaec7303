package garrotro.fastsmsset.gui;

import garrotro.fastsmsset.gui.settings.GuiSettings;
import garrotro.fastsmsset.gui.util.language.FastSMSSetLanguage;
import garrotro.lib.util.ImageLoader;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.util.Locale;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

public class AboutDialog extends javax.swing.JDialog {

    /**
     * Added with no constraint, so it takes the BorderLayout CENTER slot; the visible parts are
     * placed EAST and WEST by its initComponents.
     */
    AboutCorePanel content;

    /** Creates the modal about dialog and shows it */
    public AboutDialog(Window parent) {
        // The given window becomes the owner, which the modal dialog blocks while it is shown.
        super(parent);

        // Must be set before AboutCorePanel is built, because initComponents adds its parts with
        // EAST and WEST constraints that only BorderLayout understands.
        setLayout(new BorderLayout());

        content = new AboutCorePanel();
        content.setBackground(GuiSettings.backgroundcolor);
        add(content);

        // The window's close button does nothing by itself; the listener below routes it to
        // doClose, which disposes the dialog.
        this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        this.addWindowListener(new WindowAdapter() {

            public void windowClosing(WindowEvent e) {
                doClose(e);
            }
        });
        // The width matches the two side parts, 200 for the image plus 320 for the text panel,
        // which makes 520.
        this.setSize(520,330);
        this.setTitle(FastSMSSetLanguage.getDefault().getString("IDS_MENU_ABOUT"));
        // Modality has to be set before setVisible, so that the setVisible call blocks until the
        // dialog is disposed.
        this.setModal(true);
        // A null argument centres the dialog on the screen rather than over the parent.
        this.setLocationRelativeTo(null);
        // Blocks here until doClose disposes the dialog, so any code after the constructor runs
        // only once the dialog has closed.
        this.setVisible(true);



    }

    private void doClose(WindowEvent e) {
        dispose();
    }

    /**
     * Non-static inner class, so its unqualified getContentPane calls reach the enclosing dialog.
     */
    class AboutCorePanel extends JPanel {

        public AboutCorePanel() {
        initComponents();
    }

        private void initComponents() {

            JPanel textPanel = new JPanel();
            JSeparator jSeparator1 = new JSeparator();

            JLabel jLabel1 = new JLabel();
            JLabel jLabel2 = new JLabel();
            JLabel jLabel3 = new JLabel();
            JLabel jLabel4 = new JLabel();
            JLabel jLabel5 = new JLabel();
            // The labels that get a hover cursor are fields rather than locals, because their
            // MouseEntered handlers refer to them outside this method.
            jLabel6 = new JLabel();
            JLabel jLabel7 = new JLabel();
            JLabel jLabel8 = new JLabel();
            jLabel9 = new JLabel();
            jLabel10 = new JLabel();
            jLabel11 = new JLabel();
            JLabel jLabel12 = new JLabel();
            jLabel13 = new JLabel();

            JLabel imageLabel = new JLabel();

            setMinimumSize(new java.awt.Dimension(500, 300));

            textPanel.setBorder(javax.swing.BorderFactory.createEtchedBorder());
            textPanel.setMaximumSize(new java.awt.Dimension(320, 330));
            textPanel.setPreferredSize(new java.awt.Dimension(320, 330));
            textPanel.setLayout(null);

            textPanel.add(jSeparator1);
            jSeparator1.setBounds(10, 95, 300, 10);

            // Font style 1 is bold and 0 is plain, so the title is bold at size 36.
            jLabel1.setFont(new java.awt.Font("Microsoft Sans Serif", 1, 36));
            jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
            jLabel1.setText("FastSMSSet");
            textPanel.add(jLabel1);
            jLabel1.setBounds(10, 8, 300, 60);

            jLabel2.setFont(new java.awt.Font("Microsoft Sans Serif", 0, 12));
            jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
            jLabel2.setText("(Ver : 3.2.5)");
            textPanel.add(jLabel2);
            jLabel2.setBounds(10, 65, 300, 30);

            jLabel3.setFont(new java.awt.Font("Microsoft Sans Serif", 1, 14));
            jLabel3.setForeground(new java.awt.Color(102, 0, 0));
            jLabel3.setHorizontalAlignment(SwingConstants.CENTER);
            jLabel3.setText("Copyright © 04.07.2011 Vendor Corp");
            textPanel.add(jLabel3);
            jLabel3.setBounds(10, 100, 300, 30);

            jLabel4.setIcon(new ImageIcon(ImageLoader.getImage(this, GuiSettings.garrotroBrandImage)));
            textPanel.add(jLabel4);
            jLabel4.setBounds(10, 135, 300, 70);

            jLabel5.setFont(new java.awt.Font("Microsoft Sans Serif", 0, 11));
            jLabel5.setText("Credits: Icons by Vendor & VisualPharm");
            textPanel.add(jLabel5);
            jLabel5.setBounds(10, 270, 200, 20);

            jLabel6.setFont(new java.awt.Font("Microsoft Sans Serif", 0, 11));
            jLabel6.setForeground(java.awt.SystemColor.activeCaption);
            jLabel6.setText("www.vendor.example");
            // The listener only forwards to the named handlers, so changing a label's behaviour
            // means editing jLabel6MouseClicked and jLabel6MouseEntered.
            jLabel6.addMouseListener(new java.awt.event.MouseAdapter() {
                public void mouseClicked(java.awt.event.MouseEvent evt) {
                    jLabel6MouseClicked(evt);
                }

                public void mouseEntered(java.awt.event.MouseEvent evt) {
                    jLabel6MouseEntered(evt);
                }
            });
            textPanel.add(jLabel6);
            jLabel6.setBounds(70, 230, 210, 20);

            jLabel7.setFont(new java.awt.Font("Microsoft Sans Serif", 0, 11));
            jLabel7.setText("Email: ");
            textPanel.add(jLabel7);
            jLabel7.setBounds(10, 250, 60, 20);

            jLabel8.setFont(new java.awt.Font("Microsoft Sans Serif", 0, 11));
            jLabel8.setText("Website: ");
            textPanel.add(jLabel8);
            jLabel8.setBounds(10, 230, 60, 20);

            jLabel9.setFont(new java.awt.Font("Microsoft Sans Serif", 0, 11));
            jLabel9.setForeground(java.awt.SystemColor.activeCaption);
            jLabel9.setText("Link");
            jLabel9.addMouseListener(new java.awt.event.MouseAdapter() {
                public void mouseClicked(java.awt.event.MouseEvent evt) {
                    jLabel9MouseClicked(evt);
                }

                public void mouseEntered(java.awt.event.MouseEvent evt) {
                    jLabel9MouseEntered(evt);
                }
            });
            textPanel.add(jLabel9);
            // Link and License share the bottom row, at x 210 and 260, to the right of the
            // 200-pixel-wide credits text.
            jLabel9.setBounds(210, 270, 50, 20);

            jLabel10.setFont(new java.awt.Font("Microsoft Sans Serif", 0, 11));
            jLabel10.setForeground(java.awt.SystemColor.activeCaption);
            jLabel10.setText("info@vendor.example");
            jLabel10.addMouseListener(new java.awt.event.MouseAdapter() {
                public void mouseClicked(java.awt.event.MouseEvent evt) {
                    jLabel10MouseClicked(evt);
                }

                public void mouseEntered(java.awt.event.MouseEvent evt) {
                    jLabel10MouseEntered(evt);
                }
            });
            textPanel.add(jLabel10);
            jLabel10.setBounds(70, 250, 210, 20);

            jLabel11.setFont(new java.awt.Font("Microsoft Sans Serif", 0, 11));
            jLabel11.setForeground(java.awt.SystemColor.activeCaption);
            jLabel11.setText("License");
            jLabel11.addMouseListener(new java.awt.event.MouseAdapter() {
                public void mouseClicked(java.awt.event.MouseEvent evt) {
                    jLabel11MouseClicked(evt);
                }

                public void mouseEntered(java.awt.event.MouseEvent evt) {
                    jLabel11MouseEntered(evt);
                }
            });
            textPanel.add(jLabel11);
            jLabel11.setBounds(260, 270, 50, 20);

            jLabel12.setFont(new java.awt.Font("Microsoft Sans Serif", 0, 11));
            jLabel12.setText("Register:");
            textPanel.add(jLabel12);
            jLabel12.setBounds(10, 210, 60, 20);

            jLabel13.setFont(new java.awt.Font("Microsoft Sans Serif", 0, 11));
            jLabel13.setForeground(java.awt.SystemColor.activeCaption);
            jLabel13.setText("Register FastSMSSet on www.vendor.example");
            jLabel13.addMouseListener(new MouseAdapter() {
    public void mouseClicked(MouseEvent evt) {
        jLabel13MouseClicked(evt);
    }

    public void mouseEntered(MouseEvent evt) {
        jLabel13MouseEntered(evt);
    }
});
            textPanel.add(jLabel13);
            jLabel13.setBounds(70, 210, 210, 20);


            // JPanel has no getContentPane, so this resolves to the enclosing dialog and places
            // the text panel on the dialog's EAST edge, not inside this panel.
            getContentPane().add(textPanel, java.awt.BorderLayout.EAST);

            // The left-hand picture fills a 200 by 300 label on the dialog's WEST edge.
            imageLabel.setIcon(new ImageIcon(ImageLoader.getImage(this, GuiSettings.garrotroCompanyImage)));
            imageLabel.setBorder(javax.swing.BorderFactory.createEtchedBorder());
            imageLabel.setMaximumSize(new java.awt.Dimension(200, 300));
            imageLabel.setMinimumSize(new java.awt.Dimension(200, 300));
            imageLabel.setPreferredSize(new java.awt.Dimension(200, 300));
            getContentPane().add(imageLabel, java.awt.BorderLayout.WEST);



        }

        /**
         * Runtime.exec(String) splits the command on whitespace into three tokens: rundll32,
         * url.dll,FileProtocolHandler and the full URL. FileProtocolHandler then opens that URL
         * with the default handler.
         */
        private void jLabel6MouseClicked(java.awt.event.MouseEvent evt) {
            String cmd = "rundll32 url.dll,FileProtocolHandler http://";
            try {

                cmd = cmd + "www.vendor.example";
                // The launched process is neither waited on nor read, so the click returns at
                // once.
                Runtime.getRuntime().exec(cmd);
            } catch (IOException x) {
                // couldn't exec browser
                System.err.println("Could not invoke browser, command=" + cmd);
                System.err.println("Caught: " + x);
            }
        }

        private void jLabel9MouseClicked(java.awt.event.MouseEvent evt) {
            String cmd = "rundll32 url.dll,FileProtocolHandler http://";
            try {

                cmd = cmd + "www.visualpharm.com";
                Runtime.getRuntime().exec(cmd);
            } catch (IOException x) {
                // couldn't exec browser
                System.err.println("Could not invoke browser, command=" + cmd);
                System.err.println("Caught: " + x);
            }
        }

        private void jLabel10MouseClicked(java.awt.event.MouseEvent evt) {
            // The mailto prefix hands the address to the default mail client instead of a browser.
            String cmd = "rundll32 url.dll,FileProtocolHandler mailto:";
            try {

                cmd = cmd + "info@vendor.example";
                Runtime.getRuntime().exec(cmd);
            } catch (IOException x) {
                // couldn't exec browser
                System.err.println("Could not invoke browser, command=" + cmd);
                System.err.println("Caught: " + x);
            }
        }

        private void jLabel11MouseClicked(java.awt.event.MouseEvent evt) {
            String cmd = "rundll32 url.dll,FileProtocolHandler http://";
            try {

                cmd = cmd + "www.creativecommons.org/licenses/by-nd/3.0/";
                Runtime.getRuntime().exec(cmd);
            } catch (IOException x) {
                // couldn't exec browser
                System.err.println("Could not invoke browser, command=" + cmd);
                System.err.println("Caught: " + x);
            }
        }

        /**
         * The hand cursor only applies while the pointer is over this label, so no exit handler is
         * needed to restore the arrow.
         */
        private void jLabel9MouseEntered(java.awt.event.MouseEvent evt) {
            jLabel9.setCursor(new Cursor(Cursor.HAND_CURSOR));
        }

        private void jLabel11MouseEntered(java.awt.event.MouseEvent evt) {
            jLabel11.setCursor(new Cursor(Cursor.HAND_CURSOR));
        }

        private void jLabel6MouseEntered(java.awt.event.MouseEvent evt) {
            jLabel6.setCursor(new Cursor(Cursor.HAND_CURSOR));
        }

        private void jLabel10MouseEntered(java.awt.event.MouseEvent evt) {
            jLabel10.setCursor(new Cursor(Cursor.HAND_CURSOR));
        }

        // Variables
        JLabel jLabel10;
        JLabel jLabel11;
        JLabel jLabel13;
        JLabel jLabel6;
        JLabel jLabel9;

    /**
     * Chooses the registration page for the current language before building and running the same
     * rundll32 command as the other links.
     */
    private void jLabel13MouseClicked(MouseEvent evt) {
        String link = null;
        String cmd = "rundll32 url.dll,FileProtocolHandler http://";
        // The language comes from the application's language model rather than the JVM default
        // locale.
        Locale l = Gui.getDefaultInstance().getLanguageModel().getLocale();
        String s = l.toString();
        // The first two characters of the locale string select the page: "de_CH" gives the German
        // page, "fr_FR" the French one, and "it_IT" or "en_US" the default page.
        if (s.substring(0,2).equals("de")) {
             link = "www.vendor.example/smsrelais/d/regform.asp";
        } else
        if (s.substring(0,2).equals("fr")) {
            link = "www.vendor.example/smsrelais/f/regform.asp";
        } else {
            link = "www.vendor.example/smsrelais/e/regform.asp";
        }

        try {

                cmd = cmd + link;
                Runtime.getRuntime().exec(cmd);
            } catch (IOException x) {
                // couldn't exec browser
                System.err.println("Could not invoke browser, command=" + cmd);
                System.err.println("Caught: " + x);
            }
    }

    private void jLabel13MouseEntered(MouseEvent evt) {
        jLabel13.setCursor(new Cursor(Cursor.HAND_CURSOR));
    }
    }
}
