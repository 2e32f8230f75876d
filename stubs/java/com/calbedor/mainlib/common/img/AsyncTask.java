// Stand-in for the host's AsyncTask copy: runs on android.os.AsyncTask.
package com.calbedor.mainlib.common.img;

public abstract class AsyncTask<Params, Progress, Result> {

	private final android.os.AsyncTask<Params, Progress, Result> task = new android.os.AsyncTask<Params, Progress, Result>() {
		@Override
		protected Result doInBackground(Params... params) {
			return AsyncTask.this.doInBackground(params);
		}

		@Override
		protected void onPostExecute(Result result) {
			AsyncTask.this.onPostExecute(result);
		}

		@Override
		protected void onCancelled(Result result) {
			AsyncTask.this.onCancelled(result);
		}
	};

	protected abstract Result doInBackground(Params... params);

	protected void onPostExecute(Result result) {
	}

	protected void onCancelled(Result result) {
	}

	@SafeVarargs
	public final AsyncTask<Params, Progress, Result> execute(Params... params) {
		task.execute(params);
		return this;
	}

	public final boolean cancel(boolean mayInterruptIfRunning) {
		return task.cancel(mayInterruptIfRunning);
	}

	public final boolean isCancelled() {
		return task.isCancelled();
	}
}
