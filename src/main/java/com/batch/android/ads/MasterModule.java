/*
 * Forwards each lifecycle callback to every registered module in registration order, and reports
 * status 1 whatever the modules report. A module only receives the callbacks that arrive after its
 * addModule call.
 */
package com.batch.android.ads;

import java.util.ArrayList;
import java.util.List;

public class MasterModule extends BatchModule
{
    // Static

    private static MasterModule instance = new MasterModule();

    // Private members

    private List<BatchModule> modules;

    // Constructor

    public MasterModule()
    {
        // The initial capacity of 2 is only a starting size; the list grows as more modules
        // register.
        modules = new ArrayList<>(2);
    }

    // Module registration

    public void addModule(BatchModule a_Module)
    {
        // Rejecting null here lets the lifecycle loops call each module without checks.
        if (a_Module == null) { throw new NullPointerException("module==null"); }

        modules.add(a_Module);
    }

    // BatchModule implementation

    @Override
    public String getName()
    {
        return "master";
    }

    @Override
    public int getStatus()
    {
        return 1;
    }

    // Callbacks

    @Override
    public void onStart()
    {
        for (BatchModule m : modules)
        {
            m.onStart();
        }
    }

    @Override
    public void onResume()
    {
        for (BatchModule m : modules)
        {
            m.onResume();
        }
    }

    @Override
    public void onStop()
    {
        for (BatchModule m : modules)
        {
            m.onStop();
        }
    }

    @Override
    public void onPause()
    {
        for (BatchModule m : modules)
        {
            m.onPause();
        }
    }

    @Override
    public void onDestroy()
    {
        for (BatchModule m : modules)
        {
            m.onDestroy();
        }
    }

    // Getters

    public static MasterModule getInstance()
    {
        return instance;
    }

   
}
