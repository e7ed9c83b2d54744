package app.task;

/**
 * Runs Task objects; what submit returns is left to each implementation.
 */
public interface TaskRunner {

	/**
	 * Runs a given task.
	 */
	public Object submit(Task task);

	/**
	 * An interface for a generic task.
	 */
	public static interface Task {

		/**
		 * Executes the task.
		 */
		public Object execute();
	}
}
