/*
 * Back-gesture callbacks that forward start, progress, completion and cancellation to a
 * ResultDispatcher2. Progress and completion act on the dispatcher's pendingHolder. During
 * progress, every distinct stage of the holder's bubbles receives the event. During completion,
 * pending actions run, the bubbles are prepared and completed, and the holder is cleared. With no
 * pending holder, completion calls popImmediate if the back handler is enabled, and otherwise
 * passes the back press to backDispatcher.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public final class StateMachineHandler extends StateHandler
{
	public final ResultDispatcher2 controller;
	
	public
	StateMachineHandler(ResultDispatcher2 controller)
	{
		super();
		this.controller = controller;
	}
	
	@Override
	public final void
	start(BackEventHolder backEvent)
	{
		ResultDispatcher2 controller = this.controller;
		
		// The debug blocks only build strings, and their results are discarded.
		boolean
		debug = ResultDispatcher2.isLoggable(3);
		if(debug)
		{
			Objects.toString(controller);
		}
		
		controller.endPendingAnimations();
		
		ReconnectAction callback = new ReconnectAction(controller);
		controller.enqueue(callback, false);
	}
	
	@Override
	public final void
	dispatch(BackEventHolder event)
	{
		ResultDispatcher2 controller = this.controller;
		
		boolean debug = ResultDispatcher2.isLoggable(2);
		if(debug)
		{
			Objects.toString(controller);
		}
		
		if(controller.pendingHolder != null)
		{
			ArrayList<ResultHolder>
			groups = new ArrayList<ResultHolder>(
					Collections.singletonList(controller.pendingHolder));
			HashSet<ResultBubble>
			activeTasks = controller.collectBubbles(groups, 0, 1);
			for(ResultBubble taskGroup : activeTasks)
			{
				ArrayList<PendingOperation> operations = taskGroup.operations;
				
				// Stages from every operation of a bubble go into one list, so a stage shared by
				// two operations appears twice until the set step removes the duplicate.
				ArrayList<Stage> tasks = new ArrayList<Stage>();
				int j = operations.size();
				int i = 0;
				while(i < j)
				{
					PendingOperation operation = operations.get(i);
					CollectionsKt.addAll(tasks, operation.stages);
					++i;
				}
				// Each distinct stage is notified once
				List<Stage>
				equilTasks = CollectionUtils.toList(CollectionUtils.toSet(tasks));
				j = equilTasks.size();
				i = 0;
				while(i < j)
				{
					Stage
					task = equilTasks.get(i);
					
					// Each stage receives the gesture event together with the bubble's target.
					task.onProgress(event, taskGroup.target);
					++i;
				}
			}
			
			ArrayList<Listener3>
			listeners = controller.listeners;
			int j = listeners.size();
			int i = 0;
			while(i < j)
			{
				Listener3
				listener = listeners.get(i);
				listener.getClass();
				++i;
			}
		}
	}
	
	@Override
	public final void
	complete()
	{
		ResultDispatcher2 controller = this.controller;
		
		boolean
		debug = ResultDispatcher2.isLoggable(3);
		if(debug)
		{
			Objects.toString(controller);
		}
		
		// Read before pending actions execute, so the enabled check below uses this handler
		// object.
		StateHandler stateHandler = controller.backHandler;
		ArrayList<Listener3> listeners = controller.listeners;
		
		// executingActions is true only while executePending(true) runs, and it is reset before
		// any of the branches below.
		controller.executingActions = true;
		controller.executePending(true);
		
		controller.executingActions = false;
		if(controller.pendingHolder != null)
		{
			if(!listeners.isEmpty())
			{
				Set<BaseFragment>
				fragments = new LinkedHashSet<BaseFragment>(
						ResultDispatcher2.fragmentsOf(controller.pendingHolder));
				int j = listeners.size();
				int i = 0;
				while(i < j)
				{
					final Listener3
					listener = listeners.get(i);
					
					for(BaseFragment fragment : fragments)
					{
						listener.getClass();
					}
					++i;
				}
			}
			
			// inTransition is cleared on every fragment of the holder before the bubbles are
			// prepared and completed.
			for(TaskWrapper w : controller.pendingHolder.tasks)
			{
				BaseFragment fragment = w.fragment;
				if(fragment != null)
				{
					fragment.inTransition = false;
				}
			}
			
			HashSet<ResultBubble>
			bubbles = controller.collectBubbles(new ArrayList<ResultHolder>(
					Collections.singletonList(controller.pendingHolder)),
					0, 1);
			for(ResultBubble r : bubbles)
			{
				// prepare always runs before complete, on the same operations list.
				r.prepare(r.operations);
				r.complete(r.operations);
			}
			
			for(TaskWrapper w : controller.pendingHolder.tasks)
			{
				BaseFragment fragment = w.fragment;
				// Only fragments without a container get their state updated.
				if(fragment != null && fragment.container == null)
				{
					controller.stateFor(fragment).update();
				}
			}
			// Cleared before refreshBackState, so that call sees no pending holder.
			controller.pendingHolder = null;
			
			controller.refreshBackState();
			
			debug = ResultDispatcher2.isLoggable(3);
			if(debug)
			{
				boolean signal;
				signal = stateHandler.enabled;
				controller.toString();
			}
		}
		else if(stateHandler.enabled)
		{
			controller.popImmediate();
		}
		else
		{
			controller.backDispatcher.handleBack();
		}
	}
	
	@Override
	public final void
	stop()
	{
		ResultDispatcher2 controller = this.controller;
		
		boolean
		debug = ResultDispatcher2.isLoggable(3);
		if(debug)
		{
			Objects.toString(controller);
		}
		controller.cancelBack();
	}
}
