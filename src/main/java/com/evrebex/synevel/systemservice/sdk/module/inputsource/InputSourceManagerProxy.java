/*
 * Client-side wrapper over the remote InputSourceManager service that lists, reads and switches
 * input sources. createService builds the adapter and release drops it. Every remote call takes
 * the lock on this, checks the adapter, and calls ReBrowseManager.reBrowse when the adapter is
 * null or the call times out. Remote Input objects become SystemInput through
 * SystemInputTransformer. The type-based helpers fetch the full list, filter by type code, sort by
 * numeric id and select by one-based position, so the ids they touch must parse as integers.
 */
package com.evrebex.synevel.systemservice.sdk.module.inputsource;

import com.evrebex.synevel.log.LogConstants;

import android.text.TextUtils;
import android.util.Log;

import com.evrebex.synevel.libwsrpc.core.Service;
import com.evrebex.synevel.libwsrpc.core.exception.TimeoutException;
import com.evrebex.synevel.libwsrpc.core.exception.WebsocketRpcException;
import com.evrebex.synevel.rpc.common.ClientIdGenerator;
import com.evrebex.synevel.rpc.common.module.IObjectTransformer;
import com.evrebex.synevel.rpc.common.module.IRemoteProxy;
import com.evrebex.synevel.rpc.common.module.exception.SDKTimeoutException;
import com.evrebex.synevel.rpc.common.module.rebrowse.ReBrowseManager;
import com.evrebex.synevel.systemservice.sdk.module.inputsource.bean.SystemInput;
import com.evrebex.synevel.systemservice.sdk.module.inputsource.bean.SystemInputTransformer;
import com.evrebex.synevel.systemservice.sdk.module.inputsource.bean.SystemInputType;
import com.evrebex.synevel.systemservice.sdk.rpclib.Input;
import com.evrebex.synevel.systemservice.sdk.rpclib.InputSourceManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class InputSourceManagerProxy implements IRemoteProxy {
    private static final String TAG = "InputSourceManagerProxy";
    /**
     * Passed to every reBrowse call so that each one names this service class.
     */
    private static final Class<? extends Service> CLASS_PROXY = InputSourceManager.class;
    /**
     * Null before a successful createService and after release; the remote methods read it only
     * while holding the lock on this.
     */
    private InputSourceManager mAdapter;
    private IObjectTransformer<Input, SystemInput> mInputTransfer = new SystemInputTransformer();

    InputSourceManagerProxy() {
    }

    @Override
    public synchronized void createService(String ip, int port, int priority) {
        // If construction throws, mAdapter keeps whatever value it had before, which is null on a
        // fresh proxy.
        try {
            mAdapter = new InputSourceManager(ip, port, ClientIdGenerator.generateClientId());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            ReBrowseManager.reBrowse(CLASS_PROXY, "createService");
        }
    }

    @Override
    public synchronized void release() {
        LogConstants.info(TAG, "enter InputSourceManagerProxy release");
        if (mAdapter != null) {
            LogConstants.info(TAG, "InputSourceManagerAdapter not null, release");
            mAdapter.release();
            // Clearing the field makes a second release a no-op and sends later calls down the
            // null-adapter path.
            mAdapter = null;
        }
    }

    public void selectInput(SystemInput input) throws SDKTimeoutException {
        LogConstants.info(TAG, "selectInput " + input);
        // A null input or an empty id never reaches the remote call; the method just logs and
        // returns.
        if (input == null || TextUtils.isEmpty(input.getId())) {
            LogConstants.error(TAG, "The input param is null or the input id is null. Please check the param.");
            return;
        }
        selectInput(input.getId());
    }

    public final List<SystemInput> getInputList() throws SDKTimeoutException {
        LogConstants.debug(TAG, "enter InputSourceManagerProxy_getInputList");
        try {
            // The lock keeps createService and release from swapping or dropping the adapter
            // during the remote call.
            synchronized (this) {
                if (mAdapter != null) {
                    List<Input> inputList = mAdapter.getInputList();
                    List<SystemInput> systemInputs = new ArrayList<>();
                    for (Input input : inputList) {
                        // A new list is built on every call, with one converted entry per remote
                        // Input, in the order the service returned them.
                        systemInputs.add(mInputTransfer.from(input));
                    }
                    return systemInputs;
                } else {
                    // With no adapter the call falls through to return null, which the callers
                    // below treat as failure.
                    ReBrowseManager.reBrowse(CLASS_PROXY, "InputSourceManagerProxy_getInputList, mAdapter == null.");
                }
            }
        } catch (TimeoutException e) {
            // A timeout is reported to reBrowse with the exception and rethrown as
            // SDKTimeoutException; other WebsocketRpcException cases are only logged and yield
            // null.
            ReBrowseManager.reBrowse(CLASS_PROXY, e, "InputSourceManagerProxy_getInputList");
            throw new SDKTimeoutException(e.getMessage());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            LogConstants.error(TAG, "InputSourceManagerProxy_getInputList: " + Log.getStackTraceString(e));
        }
        return null;
    }

    /**
     * Sends the id unchanged; an empty id is filtered only by the SystemInput overload, not here,
     * and failures surface only as SDKTimeoutException or in the log.
     */
    public final void selectInput(String inputId) throws SDKTimeoutException {
        LogConstants.debug(TAG, "enter InputSourceManagerProxy_selectInput");
        try {
            synchronized (this) {
                if (mAdapter != null) {
                    mAdapter.selectInput(inputId);
                } else {
                    ReBrowseManager.reBrowse(CLASS_PROXY, "InputSourceManagerProxy_selectInput, mAdapter == null.");
                }
            }
        } catch (TimeoutException e) {
            ReBrowseManager.reBrowse(CLASS_PROXY, e, "InputSourceManagerProxy_selectInput");
            throw new SDKTimeoutException(e.getMessage());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            LogConstants.error(TAG, "InputSourceManagerProxy_selectInput: " + Log.getStackTraceString(e));
        }
    }

    /**
     * Same null, timeout and error handling as getInputList, applied to a single converted Input.
     */
    public final SystemInput getCurrentInput() throws SDKTimeoutException {
        LogConstants.debug(TAG, "enter InputSourceManagerProxy_getCurrentInput");
        try {
            synchronized (this) {
                if (mAdapter != null) {
                    Input input = mAdapter.getCurrentInput();
                    return mInputTransfer.from(input);
                } else {
                    ReBrowseManager.reBrowse(CLASS_PROXY, "InputSourceManagerProxy_getCurrentInput, mAdapter == null.");
                }
            }
        } catch (TimeoutException e) {
            ReBrowseManager.reBrowse(CLASS_PROXY, e, "InputSourceManagerProxy_getCurrentInput");
            throw new SDKTimeoutException(e.getMessage());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            LogConstants.error(TAG, "InputSourceManagerProxy_getCurrentInput: " + Log.getStackTraceString(e));
        }
        return null;
    }

    /**
     * Returns null when the list could not be fetched; otherwise returns the entries of type 2,
     * the code selectHDMI also uses, sorted by id.
     */
    public List<SystemInput> getHDMIInputs() throws SDKTimeoutException {
        List<SystemInput> inputs = getInputList();
        return sortInputsWithType(inputs, 2);
    }

    /**
     * Example: entries with id and type (5,2), (3,3) and (1,2), filtered for type 2, keep ids 5
     * and 1 and then sort to 1, 5; when nothing matches the result is an empty list, not null.
     */
    private List<SystemInput> sortInputsWithType(List<SystemInput> inputs, @SystemInputType int SystemInputType) {
        Log.d(TAG, "sortInputsWithType: SystemInputType: " + SystemInputType);
        List<SystemInput> sortedInputs = null;
        if (null != inputs) {
            sortedInputs = new ArrayList<>();
            for (SystemInput input : inputs) {
                if (input.getType() == SystemInputType) {
                    Log.d(TAG, "input.getType() == type: " + SystemInputType);
                    sortedInputs.add(input);
                }
            }
            sortInputsById(sortedInputs);
        }
        return sortedInputs;
    }

    private void sortInputsById(List<SystemInput> inputs) {
        // Each id is parsed with Integer.valueOf, so a non-numeric id throws NumberFormatException
        // and stops the sort.
        if (inputs != null && !inputs.isEmpty()) {
            Log.d(TAG, "sortInputsById: " + inputs.size());
            Collections.sort(inputs, new Comparator<SystemInput>() {
                @Override
                public int compare(SystemInput o1, SystemInput o2) {
                    int inputId1 = Integer.valueOf(o1.getId());
                    int inputId2 = Integer.valueOf(o2.getId());
                    return inputId1 - inputId2;
                }
            });
            printInputs(inputs);
        }
    }

    private void printInputs(List<SystemInput> inputs) {
        for (SystemInput input : inputs) {
            Log.d(TAG, "printInputs: " + input.toString());
        }
    }


    public List<SystemInput> getVGAInputs() throws SDKTimeoutException {
        List<SystemInput> inputs = getInputList();
        return sortInputsWithType(inputs, 3);
    }

    /**
     * Selects the type 3 input with the smallest numeric id by asking selectInputWithType for
     * order 1.
     */
    public void selectVGA() throws SDKTimeoutException {
        LogConstants.info(TAG, "selectVGA ");
        int vgaNum = 1;
        selectInputWithType(vgaNum, 3);
    }

    /**
     * Unlike selectHDMI, this takes the first match in the service's list order without sorting,
     * and does nothing when no input has the type.
     */
    public synchronized void selectInput(@SystemInputType int inputType) throws SDKTimeoutException {
        List<SystemInput> inputList = getInputList();
        if (inputList == null) {
            LogConstants.error(TAG, "inputList is null");
            return;
        }
        LogConstants.info(TAG, "selectInputType = " + inputType);
        for (SystemInput systemInput : inputList) {
            if (systemInput.getType() == inputType) {
                String inputId = systemInput.getId();
                LogConstants.info(TAG, "inputId: " + inputId);
                selectInput(inputId);
                return;
            }
        }
    }

    /**
     * Example: type 2 inputs with ids 5, 3 and 7 and selectOrder 2 sort to 3, 5, 7 and select 5;
     * selectOrder 0 or 4 is logged as out of range and nothing is selected.
     */
    private void selectInputWithType(int selectOrder, @SystemInputType int SystemInputType) throws SDKTimeoutException {
        List<SystemInput> inputList = getInputList();

        if (inputList == null) {
            LogConstants.error(TAG, "inputList is null");
            return;
        }
        // 筛选出指定类型的信号源并计算数量
        LogConstants.info(TAG, "selectOrder = " + selectOrder);
        List<SystemInput> hdmiNumList = new ArrayList<>();
        for (SystemInput systemInput : inputList) {
            if (systemInput.getType() == SystemInputType) {
                hdmiNumList.add(systemInput);
            }
        }
        // 根据 hdmiNumber 确认：selectOrder值是否正常
        int hdmiNumber = hdmiNumList.size();
        LogConstants.info(TAG, "HDMI Num: " + hdmiNumber);
        // The order is checked before sorting, so an invalid order never parses any id.
        if (selectOrder < 1 || selectOrder > hdmiNumber) {
            LogConstants.error(TAG, "the select input order is out of range, order = " + selectOrder);
            return;
        }

        // 按 id 从小到大排序
        Collections.sort(hdmiNumList, new Comparator<SystemInput>() {
            @Override
            public int compare(SystemInput o1, SystemInput o2) {
                int inputId1 = Integer.valueOf(o1.getId());
                int inputId2 = Integer.valueOf(o2.getId());
                return inputId1 - inputId2;
            }
        });
        // selectOrder 从 1 开始计数，对应列表索引 selectOrder - 1
        SystemInput input = hdmiNumList.get(selectOrder - 1);
        String inputId = input.getId();
        LogConstants.info(TAG, "inputId: " + inputId);
        // Goes through the SystemInput overload, which logs the input and re-checks its id before
        // calling the String overload.
        selectInput(input);
    }

    /**
     * Holding the lock on this across the fetch and the selection works because Java monitors are
     * reentrant, and it keeps the adapter in place between the two remote calls.
     */
    public synchronized void selectHDMI(int selectOrder) throws SDKTimeoutException {
        LogConstants.info(TAG, "selectHDMI " + selectOrder);
        int HDMINum = 2;
        selectInputWithType(selectOrder, HDMINum);
    }
}
