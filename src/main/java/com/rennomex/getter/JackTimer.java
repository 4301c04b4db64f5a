/*
 * Runs registered callbacks periodically, grouping them by period so that callbacks sharing an
 * interval share one scheduler. regist looks up or creates the TimeTask for the interval, starts
 * it if it has no callbacks yet, then adds the callback. unregister removes the callback and shuts
 * the scheduler down when none remain. Each tick is posted from the scheduler thread to a Handler,
 * so callbacks run on the thread that created the TimeTask.
 */
package com.rennomex.getter;

import android.os.Handler;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 时间计划类
 */
public class JackTimer {
	private static JackTimer timer;
	private Map<Long, TimeTask> scheduleMap;

	private JackTimer() {
		scheduleMap = new HashMap<Long, TimeTask>();
	}

	public static JackTimer getInstance() {
		if (timer == null)
			timer = new JackTimer();
		return timer;
	}

	/**
	 * 得到一个时间计划类
	 * 
	 * @param milliTime
	 *            时间间隔
	 * @return
	 */
	private TimeTask getTask(long milliTime) {
		// Keyed by period in milliseconds, so two registrations with 1000 share the same task.
		TimeTask task = scheduleMap.get(milliTime);
		if (task == null) {
			task = new TimeTask(milliTime);
			scheduleMap.put(milliTime, task);
		}
		return task;
	}

	/**
	 * 注册一个监听接口
	 * 
	 * @param milliTime
	 * @param traveler
	 */
	public void regist(long milliTime, TimeTravelerImpl traveler) {
		TimeTask task = getTask(milliTime);
		// Starting before adding works because a tick is only posted to the Handler, not run
		// inline.
		if (task.travelerCount() == 0)
			task.startTaskIfPossible();
		task.addTask(traveler);
	}

	/**
	 * 移除监听接口
	 * 
	 * @param milliTime
	 * @param traveller
	 */
	public void unregister(long milliTime, TimeTravelerImpl traveller) {
		TimeTask task = getTask(milliTime);
		task.removeTask(traveller);
		// getTask creates an empty task here if the period was never registered, and stop then has
		// nothing to shut down.
		if (task.travelerCount() == 0)
			task.stop();
	}

	class TimeTask implements Runnable {
		private final long period;
		private final List<TimeTravelerImpl> travelers;

		private ScheduledExecutorService scheduledExecutorService;

		/**
		 * new Handler() binds to the Looper of the thread running this constructor, and every
		 * tick's run executes there. That thread must have a Looper.
		 */
		Handler mHandler = new Handler();// 创建该任务的线程所在的消息队列

		public TimeTask(long milliTime) {
			this.period = milliTime;
			travelers = Collections
					.synchronizedList(new LinkedList<TimeTravelerImpl>());
		}

		public int travelerCount() {
			return travelers == null ? 0 : travelers.size();
		}

		public void removeTask(TimeTravelerImpl impl) {
			travelers.remove(impl);
		}

		public void addTask(TimeTravelerImpl impl) {
			// Registering the same callback twice is ignored.
			if (!travelers.contains(impl)) {
				travelers.add(impl);
			}
		}

		/**
		 * 时间轮循接口定义开始
		 */
		void startTaskIfPossible() {
			// A shut-down executor cannot be restarted, so a fresh one is created after stop.
			if (isNotAlive()) {
				scheduledExecutorService = Executors
						.newSingleThreadScheduledExecutor();
				// The initial delay is 0, so the first tick is posted at once. With a period of
				// 500, later ticks follow every 500 ms.
				scheduledExecutorService.scheduleAtFixedRate(new Runnable() {

					@Override
					public void run() {
						mHandler.post(TimeTask.this);

					}
				}, 0, period, TimeUnit.MILLISECONDS);
			}
		}

		void stop() {
			if (!isNotAlive())
				scheduledExecutorService.shutdown();
		}

		private boolean isNotAlive() {
			return scheduledExecutorService == null
					|| scheduledExecutorService.isShutdown();
		}

		/**
		 * 时间轮循接口实现
		 */
		public void run() {
			// Iterating a synchronized list requires holding its lock, which also blocks add and
			// remove during the loop.
			synchronized (travelers) {
				for (TimeTravelerImpl traveler : travelers) {
					traveler.timeToDo();
				}
			}
		}
	}

	public interface TimeTravelerImpl {
		// 待处理的事件接口
		public void timeToDo();
	}
}
