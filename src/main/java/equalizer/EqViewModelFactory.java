package equalizer;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class EqViewModelFactory implements ViewModelProvider.Factory {

    /**
     * The same repository is passed to every model this factory creates.
     */
    public final EqRepository repository;

    public EqViewModelFactory(@NonNull EqRepository repository) {
        this.repository = repository;
    }

    /**
     * Tries to instantiate a {@link EqViewModel},
     * and will throw {@link IllegalArgumentException} if 'modelClass' is incompatible.
     *
     * @param modelClass the class of the requested 'ViewModel' component.
     * @param <T>        the type parameter of the requested 'ViewModel' component.
     *
     * @return the fresh instance of 'ViewModel'.
     *
     * @throws IllegalArgumentException to indicate the provider can't instantiate the viewmodel class.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // True for EqViewModel and for any supertype such as ViewModel itself, so requesting
        // ViewModel.class also yields an EqViewModel.
        if (modelClass.isAssignableFrom(EqViewModel.class)) {
            // The unchecked cast holds because T is EqViewModel or one of its supertypes.
            return (T) new EqViewModel(repository);
        }
        throw new IllegalArgumentException("Unknown ViewModel Class");
    }
}
