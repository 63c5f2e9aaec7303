/*
 * Shows the inputs and outputs of one IO module in two side-by-side panels with absolute
 * positions. The constructor keeps the module and creates the lists. It then builds the panels,
 * and in doing so adds one component per module input and per module output, stacked one row
 * apart. Each created component is also kept in a list, in module index order.
 */
package garrotro.fastsmsset.gui;

import garrotro.fastsmsset.gui.swing.InputComponent;
import garrotro.fastsmsset.gui.swing.OutputComponent;
import garrotro.fastsmsset.gui.util.language.FastSMSSetLanguage;
import garrotro.fastsmsset.model.IO.IOModule;
import garrotro.fastsmsset.model.IO.Input;
import garrotro.fastsmsset.model.IO.Output;

import java.awt.Dimension;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class IOPanel extends JPanel {

    /**
     * Row layout inside each group panel. Row i is placed at x 10 and y 60 + i·40, so the third
     * row (i = 2) sits at y 140, below the header labels at y 30.
     */
    private static int BEGINX = 10,  BEGINY = 60,  SEPERATOR = 40;
    private IOModule ioModule;
    private ArrayList<InputComponent> inputcomponents;
    private ArrayList<OutputComponent> outputcomponents;
    JLabel inlabel1;
    JLabel inlabel2;
    JPanel inputpanel;
    JLabel outlabel1;
    JPanel outputpanel;

    public IOPanel(IOModule ios) {
        this.ioModule = ios;
        inputcomponents = new ArrayList<InputComponent>();
        outputcomponents = new ArrayList<OutputComponent>();
        // The panel takes the module's name, so a container can label it by that name.
        setName(ios.getName());
        initComponents();
    }

    private void addInputState() {
        int inputNumber = ioModule.getInputNumber();
        for (int i = 0; i < inputNumber; i++) {
            Input temp = ioModule.getInputAt(i);
            // Input components also get the module type, while output components are built from
            // the output alone.
            InputComponent ic = new InputComponent(temp, ioModule.getType());
            ic.setLocation(BEGINX, BEGINY + i * SEPERATOR);
            inputpanel.add(ic);
            inputcomponents.add(ic);

        }
    }

    private void addOutputState() {
        int outputNumber = ioModule.getOutputNumber();
        for (int i = 0; i < outputNumber; i++) {
            Output temp = ioModule.getOutputAt(i);
            OutputComponent oc = new OutputComponent(temp);
            oc.setLocation(BEGINX, BEGINY + i * SEPERATOR);
            outputpanel.add(oc);
            outputcomponents.add(oc);
        }
    }

    private void initComponents() {

        outputpanel = new JPanel();
        outlabel1 = new JLabel();
        inputpanel = new JPanel();
        inlabel1 = new JLabel();
        inlabel2 = new JLabel();

        setPreferredSize(new Dimension(800, 550));
        setLayout(null);

        outputpanel.setBorder(BorderFactory.createTitledBorder(FastSMSSetLanguage.getDefault().getString("IDS_OUTPUTS_GROUP")));
        outputpanel.setLayout(null);

        // The rows must be added after outputpanel exists and has its null layout, because each
        // row is positioned by setLocation.
        addOutputState();

        outlabel1.setHorizontalAlignment(SwingConstants.CENTER);
        outlabel1.setText(FastSMSSetLanguage.getDefault().getString("IDS_DIGITAL_OUT_STATUS"));
        outputpanel.add(outlabel1);
        outlabel1.setBounds(180, 30, 140, 14);

        add(outputpanel);
        outputpanel.setBounds(450, 20, 330, 460);

        inputpanel.setBorder(BorderFactory.createTitledBorder(FastSMSSetLanguage.getDefault().getString("IDS_INPUTS_GROUP")));
        inputpanel.setLayout(null);

        addInputState();

        inlabel1.setText(FastSMSSetLanguage.getDefault().getString("IDS_DIGITAL_INP_STATUS"));
        inputpanel.add(inlabel1);
        inlabel1.setBounds(120, 30, 90, 14);

        inlabel2.setHorizontalAlignment(SwingConstants.CENTER);
        inlabel2.setText(FastSMSSetLanguage.getDefault().getString("IDS_ANALOG_INP_STATUS"));
        inputpanel.add(inlabel2);
        inlabel2.setBounds(250, 30, 150, 14);

        add(inputpanel);
        // The inputs group is on the left (x 10 to 420) and the outputs group is on the right (x
        // 450 to 780), both 460 high inside the 800 × 550 preferred size.
        inputpanel.setBounds(10, 20, 410, 460);

    }
}
