/*
 * Runs a task's doBackGround on a cached thread pool and hands the outcome back through a Handler.
 * On success it calls updateUi with the result; when doBackGround throws, it calls onError. Each
 * message carries the task and its param in an Object array, so the callback gets both back.
 */
package com.calbedor.plugin.koubei.servant;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackgroundTaskHandler {

    /**
     * A cached pool creates threads as needed and reuses idle ones, so tasks submitted together
     * run in parallel and may finish in any order.
     */
    private ExecutorService executorService = Executors.newCachedThreadPool();
    private static final int SUCCEED = 0;
    private static final int ERROR = 1;

    /**
     * 带参数的后台任务
     * @param param
     * @param task
     */
    public void doBackgroundTask(final Object param,final BackgroundTask task){
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    Object result = task.doBackGround(param);
                    // The array layout is [task, param, result]. The error message below leaves
                    // out result, and handleMessage reads indexes to match.
                    backGroundHandler.obtainMessage(SUCCEED, new Object[]{task, param, result}).sendToTarget();
                } catch (Exception e) {
                    e.printStackTrace();
                    backGroundHandler.obtainMessage(ERROR, new Object[]{task, param}).sendToTarget();
                }
            }
        });
    }

    /**
     * 无参数的后台任务
     * @param task
     */
    public void doBackgroundTask(BackgroundTask task){
        doBackgroundTask(null,task);
    }

    /**
     * Built with the no-arg Handler constructor, so it binds to the Looper of the thread that
     * constructs this object. Construct it on the thread where updateUi and onError should run,
     * and that thread needs a Looper.
     */
    private Handler backGroundHandler = new Handler(){
        public void handleMessage(Message msg)  {
            if (msg.what == SUCCEED){
                Object[] objs = (Object[])msg.obj;
                BackgroundTask task = (BackgroundTask) objs[0];
                Object param = objs[1];
                Object result = objs[2];
                task.updateUi(result,param);
            }else {
                Object[] objs = (Object[])msg.obj;
                BackgroundTask task = (BackgroundTask) objs[0];
                Object param = objs[1];
                task.onError(param);
            }
        };
    };

    public interface BackgroundTask<Param,Result>{
        public Result doBackGround(Param param) throws Exception;
        public void updateUi(Result result, Param param);
        public void onError(Param param);
    }
}
